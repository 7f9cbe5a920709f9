/*
 * Lets one class serve as the callback for several activity-result launchers in the payment
 * methods fragment. The integer fixed at construction decides which fragment handler gets each
 * returned ActivityResult. The result object is passed on to the handlers that take it and dropped
 * for the rest.
 */
package com.fsn.payments.main.fragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PaymentMethodsResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int resultType;
    public final PaymentMethodsFragment fragment;

    public PaymentMethodsResultCallback(PaymentMethodsFragment paymentMethodsFragment, int i) {
        this.resultType = i;
        this.fragment = paymentMethodsFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult obj) {
        int i = this.resultType;
        PaymentMethodsFragment paymentMethodsFragment = this.fragment;
        // Codes 0 and 5 go to reward-error handling, 1 and 6 to the payment gateway handler, and 2
        // and 7 to the all-methods handler. Codes 3, 4, 8 and any other value call
        // onActivityResultReceived without the result. For example, a callback built with 9 takes
        // the default branch.
        switch (i) {
            case 0:
                PaymentMethodsFragment.onRewardErrorResult(paymentMethodsFragment, obj);
                return;
            case 1:
                PaymentMethodsFragment.onPaymentGatewayResult(paymentMethodsFragment, obj);
                return;
            case 2:
                PaymentMethodsFragment.onAllPaymentMethodsResult(paymentMethodsFragment, obj);
                return;
            case 3:
                paymentMethodsFragment.onActivityResultReceived();
                return;
            case 4:
                paymentMethodsFragment.onActivityResultReceived();
                return;
            case 5:
                PaymentMethodsFragment.onRewardErrorResult(paymentMethodsFragment, obj);
                return;
            case 6:
                PaymentMethodsFragment.onPaymentGatewayResult(paymentMethodsFragment, obj);
                return;
            case 7:
                PaymentMethodsFragment.onAllPaymentMethodsResult(paymentMethodsFragment, obj);
                return;
            case 8:
                paymentMethodsFragment.onActivityResultReceived();
                return;
            default:
                paymentMethodsFragment.onActivityResultReceived();
                return;
        }
    }
}
