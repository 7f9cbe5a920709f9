/*
 * Concrete binding for the swipe button layout with no variables. Views reach their slots through
 * an id map, and because nothing is bound, setVariable accepts any id and executeBindings only
 * clears the dirty flag.
 */
package com.fsn.payments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SwipeButtonBinding extends SwipeButtonBaseBinding {
    /**
     * Lets mapBindings place views found by id into fixed slots. Slot 0 stays for the root, so the
     * array size below is 5.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fsn.payments.R.id.root_layout, 1);
        sViewsWithIds.put(com.fsn.payments.R.id.shineView, 2);
        sViewsWithIds.put(com.fsn.payments.R.id.buttonText, 3);
        sViewsWithIds.put(com.fsn.payments.R.id.sliderButton, 4);
    }
    public SwipeButtonBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private SwipeButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base constructor in its parameter order, not slot order: 3, 1, 2, then
        // 4.
        super(bindingComponent, root, (TextView) bindings[3], (ConstraintLayout) bindings[1], (View) bindings[2], (AppCompatImageView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Flag 1 is the only bit this binding uses. Any nonzero value keeps hasPendingBindings
            // true until executeBindings clears it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
          return true;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
