/*
 * Stand-in for the PayU OTP Assist SDK's PayUOtpAssistCallback (served by no registry here).
 */
package com.payu.otpassist.listeners;

public abstract class PayUOtpAssistCallback {
    public abstract void onPaymentSuccess(String merchantResponse, String payUResponse);

    public abstract void onPaymentFailure(String merchantResponse, String payUResponse);

    public void onError(String errorCode, String errorMessage) {
    }
}
