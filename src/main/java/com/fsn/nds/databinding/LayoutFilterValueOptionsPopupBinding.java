/*
 * Concrete binding for a popup layout made of a ConstraintLayout root holding one RecyclerView. It
 * binds no variables and only hands the list to the base class.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class LayoutFilterValueOptionsPopupBinding extends FilterValueOptionsPopupBindingBase {

    /**
     * Puts rv_options in slot 1 and leaves slot 0 for the root, hence the array size of 2 passed
     * to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_options, 1);
    }

    public long mDirtyFlags = -1L;

    public LayoutFilterValueOptionsPopupBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutFilterValueOptionsPopupBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                , (RecyclerView) bindings[1]
                );

        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root sits in slot 0 and has no field of its own, so it was reached through the array
        // to clear its binding tag. Here setRootTag stores this binding on it instead.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Bit 1 is the only flag. Because executeBindings sets nothing, the flag only tracks
        // whether a rebind is still pending, which hasPendingBindings reports.
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
