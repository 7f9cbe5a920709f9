/*
 * Handles the two buttons of an order-failure dialog. OK does nothing. Cancel reports the failed
 * order creation to the host's API error callback, passing the error code from the stored loading
 * state and the fragment's saved-payments-only flag.
 */
package com.fsn.payments.main.fragment;

import android.widget.TextView;

import com.fsn.payments.builder.PaymentParameters;
import com.fsn.payments.infrastructure.util.MaterialDialogBuilder;
import com.fsn.payments.viewmodel.model.PaymentLoadingState;

public final class OrderFailureDialogListener implements MaterialDialogBuilder.OnOkCancelDialogListener {
    public final PaymentMethodsFragment fragment;
    public final PaymentLoadingState state;

    public OrderFailureDialogListener(PaymentMethodsFragment fragment, PaymentLoadingState state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final void onOkButtonClicked(TextView clickedButton) {
    }

    @Override
    public final void onCancelButtonClicked(TextView clickedButton) {
        PaymentParameters parameters = fragment.paymentParameters;
        // Each link of the chain may be absent; if any one is null, cancel does nothing.
        if (parameters != null && parameters.getCallbackListeners() != null &&
                fragment.paymentParameters.getCallbackListeners().getApiErrorCallback() != null) {
            fragment.paymentParameters.getCallbackListeners().getApiErrorCallback().onOrderCreateFailure(state.getError().getCode(), fragment.isSavedPaymentsOnly());
        }
    }
}
