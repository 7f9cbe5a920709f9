/*
 * Stand-in for the PayU OTP Assist SDK's result callback (served by no registry here).
 */
package com.payu.otpassist.listeners;

public abstract class PayUOtpAssistCallback {
    public abstract void onError(String code, String error);

    public abstract void onPaymentFailure(String paymentFailureMessage, String merchantResponse);

    public abstract void onPaymentSuccess(String paymentId, String merchantResponse);

    /** Raw reply of the initiate call, given to the merchant before it is parsed. */
    public void onPaymentInitiate(String response) {
    }
}
