/*
 * Binding whose whole layout is a single CollapsablePaymentBreakUpView root, passed to
 * PaymentBreakupBinding as breakupView. It holds no variables, and its rebind only clears a dirty
 * flag.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.newux.CollapsablePaymentBreakUpView;

public final class PaymentBreakUpBinding extends PaymentBreakupBinding  {

    public PaymentBreakUpBinding(View root, DataBindingComponent bindingComponent) {
        // No id map is needed: the array has one slot, and mapBindings places the root in slot 0.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 1, null, null));
    }
    private PaymentBreakUpBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (CollapsablePaymentBreakUpView) bindings[0]
            );
        // breakupView is the root, so its tag is cleared before setRootTag records this binding on
        // it.
        this.breakupView.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1, replacing the all-ones starting value, and schedules the first
        // rebind.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this returns false for every id.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
