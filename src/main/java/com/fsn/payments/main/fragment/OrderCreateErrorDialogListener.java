/*
 * Cancel handler for the order-creation error dialog: it reports the failed load's error code to
 * the API error callback in the fragment's payment parameters.
 */
package com.fsn.payments.main.fragment;

import android.widget.TextView;

import com.fsn.payments.builder.PaymentParameters;
import com.fsn.payments.infrastructure.util.MaterialDialogBuilder;
import com.fsn.payments.viewmodel.model.PaymentLoadingState;

public final class OrderCreateErrorDialogListener implements MaterialDialogBuilder.OnOkCancelDialogListener {
    public final PaymentMethodsFragment fragment;
    public final PaymentLoadingState loadingState;

    /**
     * The OK button takes no action here.
     */
    @Override
    public final void onOkButtonClicked(TextView textView) {
    }

    public OrderCreateErrorDialogListener(PaymentMethodsFragment fragment, PaymentLoadingState loadingState2) {
        this.fragment = fragment;
        this.loadingState = loadingState2;
    }

    @Override
    public final void onCancelButtonClicked(TextView textView) {
        PaymentMethodsFragment fragment = this.fragment;
        PaymentParameters paymentParameters = fragment.paymentParameters;
        // Each link of the callback chain is null-checked; if any is missing the cancel does
        // nothing.
        if (paymentParameters != null && paymentParameters.getCallbackListeners() != null && fragment.paymentParameters.getCallbackListeners().getApiErrorCallback() != null) {
            // loadingState.getError() must be non-null here; its code is passed with whether the
            // fragment shows saved payments only.
            fragment.paymentParameters.getCallbackListeners().getApiErrorCallback().onOrderCreateFailure(this.loadingState.getError().getCode(), fragment.isSavedPaymentsOnly());
        }
    }
}
