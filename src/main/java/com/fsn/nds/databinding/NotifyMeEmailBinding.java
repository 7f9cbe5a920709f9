/*
 * Binds the notify-me email form, whose LinearLayout becomes the parent's container field. It has
 * no variables, so a rebind only clears mDirtyFlags after invalidateAll set it.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class NotifyMeEmailBinding extends ContainerBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // The email field and notify button fill slots 1 and 2 of the three-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ed_email_address, 1);
        sViewsWithIds.put(R.id.notify_me_btn, 2);
    }

    public long mDirtyFlags = -1L;

    public NotifyMeEmailBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null,
                NotifyMeEmailBinding.sViewsWithIds));
    }

    private NotifyMeEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 0 is handed to the parent, so the email field and button in slots 1 and 2 are
        // found but not kept.
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is written to the views; clearing the flag under the lock is all that marks the
        // binding up to date.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
