/*
 * Binds a layout whose root is a ConstraintLayout and that has no variables or observed fields.
 * The constructor maps the view tree into three slots, clears the root's tag, tags the root with
 * this binding and requests a first rebind. The later executeBindings call only clears the dirty
 * flags, so binding never changes a view.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class BulletinBinding2 extends EmptyLayoutBinding {
    /**
     * Gives the mapBindings array the slots for two view ids. Slot 0 is the root, which is found
     * without an id.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bulletin, 1);
        sViewsWithIds.put(R.id.txt_sp, 2);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and
     * executeBindings brings it to 0.
     */
    public long mDirtyFlags = -1L;

    public BulletinBinding2(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(root, bindingComponent,
            ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private BulletinBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, bindingComponent);

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Tags the root with this binding, so the binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        // Schedules executeBindings instead of running it now. Until then hasPendingBindings
        // reports true.
        requestRebind();

    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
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
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No local field slots were reserved, so the switch has no cases and every change reports
        // false.
        switch (localFieldId) {
        }
        return false;
    }


}
