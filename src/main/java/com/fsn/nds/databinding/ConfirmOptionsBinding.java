/*
 * Binds a confirm layout of a message, an option list and a confirm button to its parent's fields,
 * with no variables or observable data. The constructor maps four view slots, hands three to the
 * parent, clears the ConstraintLayout's tag and calls invalidateAll, which marks the binding dirty
 * and requests a rebind. executeBindings then only clears the flag.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class ConfirmOptionsBinding extends ButtonListBinding {

    /**
     * Gives the view ids and the slot each one fills. Slot 0 holds the ConstraintLayout, so
     * mapBindings is asked for 4 slots.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_message, 1);
        sViewsWithIds.put(R.id.r_options, 2);
        sViewsWithIds.put(R.id.btn_confirm, 3);
    }

    public long mDirtyFlags = -1L;

    public ConfirmOptionsBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null,
                ConfirmOptionsBinding.sViewsWithIds));
    }

    private ConfirmOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the button, list and message in slot order 3, 2, 1, the reverse of the
        // id map.
        super(bindingComponent, root,
                (AppCompatButton) bindings[3],
                (RecyclerView) bindings[2],
                (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        // Every variable id is reported as set, though nothing is stored.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
