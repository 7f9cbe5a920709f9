/*
 * Base binding that wraps a single CollapsablePaymentBreakUpView, held in a final field set by the
 * constructor.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentBreakupBinding extends ViewDataBinding {
    public static final int ZERO;
    @NonNull
    public final com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.newux.CollapsablePaymentBreakUpView breakupView;

    static {
        ZERO = 0;
    }

    public PaymentBreakupBinding(@Nullable Object _bindingComponent, @NonNull View _root, @NonNull com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.newux.CollapsablePaymentBreakUpView breakupView
        ) {
        // No observed local fields are reserved; the view is stored as passed and cannot be
        // replaced later.
        super(_bindingComponent, _root, 0);
        this.breakupView = breakupView;
    }

}
