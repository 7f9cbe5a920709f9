/*
 * Stand-in for the PayU OTP Assist SDK's entry point (served by no registry here). It opens
 * PayUOtpAssistActivity for the card payment; the payment's outcome is reported there.
 */
package com.payu.otpassist;

import android.content.Context;
import android.content.Intent;

import com.payu.otpassist.listeners.PayUOtpAssistCallback;

public final class PayUOtpAssist {
    public static final PayUOtpAssist INSTANCE = new PayUOtpAssist();

    static PayUOtpAssistCallback callback;
    static PayUOtpAssistConfig config;

    private PayUOtpAssist() {
    }

    public void open(Context context, PayUOtpAssistCallback callback, PayUOtpAssistConfig config) {
        PayUOtpAssist.callback = callback;
        PayUOtpAssist.config = config;
        Intent intent = new Intent(context, PayUOtpAssistActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
