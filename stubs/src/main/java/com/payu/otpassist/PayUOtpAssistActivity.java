/*
 * Stand-in for the PayU OTP Assist SDK's PayUOtpAssistActivity (served by no registry here). No
 * OTP page can be reached, so the payment is reported failed (unpaid) unless a test sets
 * successResponse first; a confirmed cancel reports a failure too.
 */
package com.payu.otpassist;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.payu.otpassist.listeners.PayUOtpAssistCallback;

public class PayUOtpAssistActivity extends AppCompatActivity {
    public static String successResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String response = successResponse;
        successResponse = null;
        PayUOtpAssistCallback callback = PayUOtpAssist.callback;
        if (callback != null) {
            if (response != null) {
                callback.onPaymentSuccess(response, response);
            } else {
                callback.onPaymentFailure("Payment not completed", "{\"status\":\"failure\"}");
            }
        }
        finish();
    }

    /** The user confirmed leaving the OTP page: the payment is reported failed. */
    public void cancelTransaction(boolean userInitiated) {
        PayUOtpAssistCallback callback = PayUOtpAssist.callback;
        if (callback != null && userInitiated) {
            callback.onPaymentFailure("Transaction cancelled by user", "{\"status\":\"failure\"}");
        }
        finish();
    }
}
