/*
 * Concrete binding for a vertical line and a text view. BaseEmptyBinding receives only the root
 * and the component. The constructor then maps the tree into three slots, clears the
 * ConstraintLayout root's tag, and registers and schedules the binding. Because it binds no
 * variables, the rebind just resets dirtyFlags.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class VerticalLineAndBinding extends BaseEmptyBinding  {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    public VerticalLineAndBinding(final View root, final DataBindingComponent bindingComponent) {
        super(root,bindingComponent);
        dirtyFlags = -1L;
        // The line view (slot 1) and tv_and (slot 2) are located but not kept; only slot 0 is
        // used.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        ((ConstraintLayout)bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, Object object, final int fieldId) {
        return false;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.v_vertical_line, 1);
        VerticalLineAndBinding.sViewsWithIds.put(R.id.tv_and, 2);
    }
}
