/*
 * Gives the header's text view to the base binding from a single id lookup. Slot 0 is the root
 * ConstraintLayout, and its tag is cleared before this binding is stored on the root. No variables
 * are bound, so the dirty flag only tracks whether a rebind was requested.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class HeaderBindingImpl extends HeaderBinding {

    /**
     * Set to -1 at construction. invalidateAll in the constructor makes it 1, and executeBindings
     * resets it to 0.
     */
    public long headerDirtyFlags = -1L;

    /**
     * tv_header takes slot 1, so mapBindings is asked for 2 slots.
     */
    public static final SparseIntArray headerIndexMap = new SparseIntArray();

    static {
        headerIndexMap.put(R.id.tv_header, 1);
    }

    public HeaderBindingImpl(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, headerIndexMap));
    }

    // Views are mapped once and handed to the base binding.
    private HeaderBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            headerDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return headerDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            headerDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Claims every variable without storing it.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
