/*
 * Binds a layout made of a single PaymentBreakUpItemView, exposed as paymentBreakUpItem, with no
 * variables. invalidateAll marks the binding dirty and requests a rebind, and executeBindings only
 * clears that mark.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.PaymentBreakUpItemView;

public final class PaymentBreakUpItemBinding2 extends PaymentBreakUpItemBinding {

    public long mDirtyFlags = -1L;

    public PaymentBreakUpItemBinding2(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // One slot and no id map: the single mapped view is cast to PaymentBreakUpItemView, so a
        // view of any other type throws ClassCastException here.
        super(bindingComponent, root,
                (PaymentBreakUpItemView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.paymentBreakUpItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The write is locked so it can't interleave with executeBindings clearing the flag.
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
        // Any variable id is accepted and dropped.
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
