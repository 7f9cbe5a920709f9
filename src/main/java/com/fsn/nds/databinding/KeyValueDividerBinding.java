/*
 * Concrete binding for a key/value row with a divider. The constructor maps the view tree into
 * four slots, passes the divider, key and value views to BaseLabelBinding, clears the root's tag,
 * then registers the binding on the root and schedules a rebind. It has no variables or observed
 * fields, so executeBindings only resets the dirty flag.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class KeyValueDividerBinding extends BaseLabelBinding {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    public KeyValueDividerBinding(final View root, final DataBindingComponent bindingComponent) {
        // Each argument calls mapBindings again with the same inputs, and only the index differs.
        // Per sViewsWithIds, slot 3 is the divider, slot 1 the key text and slot 2 the value text.
        super(bindingComponent,root,
                (View)ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)[3],
                (MaterialTextView)ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)[1],
                (TextView)ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)[2]);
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
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, Object object, final int fieldId) {
        return false;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.txt_key, 1);
        KeyValueDividerBinding.sViewsWithIds.put(R.id.txt_value, 2);
        KeyValueDividerBinding.sViewsWithIds.put(R.id.divider, 3);
    }
}
