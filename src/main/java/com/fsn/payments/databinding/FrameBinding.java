/*
 * Concrete data binding for a layout with a single FrameLayout and no variables, so setting
 * variables and field changes do nothing and executeBindings only clears the dirty flag.
 */
package com.fsn.payments.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FrameBinding extends FrameLayoutBaseBinding {
    public long mDirtyFlags = -1L;
    public FrameBinding(View root, DataBindingComponent __bindingComponent) {
        // Slot 0 of the one-slot array from mapBindings is the root, cast to FrameLayout for the
        // base.
        super(__bindingComponent, root, (FrameLayout) ViewDataBinding.mapBindings(__bindingComponent, root, 1, null, null)[0]);
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
          // Returns true for any variableId, including ids it has no variable for.
          return true;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
