/*
 * Stand-in for the PayU OTP Assist SDK's entry point (served by no registry here). No bank can be
 * reached, so a native OTP card payment is declined unless a test sets successPaymentId first; that
 * id is then reported as the PayU payment id of the next payment only.
 */
package com.payu.otpassist;

import android.app.Activity;

import com.payu.otpassist.listeners.PayUOtpAssistCallback;

public final class PayUOtpAssist {
    public static final PayUOtpAssist INSTANCE = new PayUOtpAssist();

    public static String successPaymentId;

    private PayUOtpAssist() {
    }

    public void open(Activity activity, PayUOtpAssistCallback callback, PayUOtpAssistConfig config) {
        String paymentId = successPaymentId;
        successPaymentId = null;
        if (paymentId != null) {
            callback.onPaymentSuccess(paymentId, "");
        } else {
            callback.onPaymentFailure("Payment declined", "");
        }
    }
}
