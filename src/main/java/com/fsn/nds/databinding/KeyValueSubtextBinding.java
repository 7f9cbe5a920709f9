/*
 * Concrete binding for a row of three Material text views. The constructor maps the tree into four
 * slots and passes the key, subtext and value views, in slot order 1, 2, 3, to
 * BaseThreeTextBinding. It then clears the ConstraintLayout root's tag, registers the binding and
 * schedules it. It binds no variables, so the rebind it requests only clears dirtyFlags.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class KeyValueSubtextBinding extends BaseThreeTextBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 (all bits set), becomes 1 in invalidateAll and 0 in executeBindings. Any
     * nonzero value makes hasPendingBindings return true.
     */
    public long dirtyFlags;

    public KeyValueSubtextBinding(final View root, final DataBindingComponent bindingComponent) {
        super(bindingComponent,root,
                (MaterialTextView)ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)[1],
                (MaterialTextView)ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)[2],
                (MaterialTextView)ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)[3]);
        dirtyFlags = -1L;
        ((ConstraintLayout)ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)[0]).setTag(null);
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
        // Returns true for every id without storing the value.
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, Object object, final int fieldId) {
        // Always false, so no observed field change ever requests a rebind.
        return false;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.txt_key, 1);
        KeyValueSubtextBinding.sViewsWithIds.put(R.id.txt_subtext, 2);
        KeyValueSubtextBinding.sViewsWithIds.put(R.id.txt_value, 3);
    }
}
