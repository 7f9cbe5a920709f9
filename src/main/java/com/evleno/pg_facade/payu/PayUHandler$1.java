/*
 * Receives the result of a PayU OTP-assist card payment and forwards it to the payment manager's
 * alertListener as a message, a numeric code and a flag string.
 */
package com.evleno.pg_facade.payu;

import com.payu.otpassist.listeners.PayUOtpAssistCallback;

import org.jetbrains.annotations.NotNull;

class PayUHandler$1 extends PayUOtpAssistCallback {
    public final PayUPaymentManager paymentManager;

    PayUHandler$1(PayUPaymentManager paymentManager) {
        this.paymentManager = paymentManager;
    }

    @Override // com.payu.otpassist.listeners.PayUOtpAssistCallback
    public void onError(String code, String error) {
        // alertListener is read from the manager when PayU calls back, not when this handler is
        // built, so a listener replaced in between still gets the event.
        this.paymentManager.alertListener.onPayUNativeOtpPaymentEvent(error, 3, "1");
    }

    @Override // com.payu.otpassist.listeners.PayUOtpAssistCallback
    public void onPaymentFailure(@NotNull String paymentFailureMessage, @NotNull String merchantResponse) {
        this.paymentManager.alertListener.onPayUNativeOtpPaymentEvent(paymentFailureMessage, 0, "0");
    }

    @Override // com.payu.otpassist.listeners.PayUOtpAssistCallback
    public void onPaymentSuccess(@NotNull String paymentId, @NotNull String merchantResponse) {
        // Success sends the payment id instead of a message; the codes -1 and 0 used in this class
        // equal Activity.RESULT_OK and RESULT_CANCELED.
        this.paymentManager.alertListener.onPayUNativeOtpPaymentEvent(paymentId, -1, "0");
    }
}
