/*
 * Stand-in for the PayU OTP Assist SDK's shared state (served by no registry here): the config and
 * callback of the payment in progress, set when a payment starts and cleared by the view model.
 */
package com.payu.otpassist;

import com.payu.otpassist.listeners.PayUOtpAssistCallback;

public final class OtpAssistGlobals {
    public static PayUOtpAssistConfig config;
    public static PayUOtpAssistCallback callback;

    private OtpAssistGlobals() {
    }
}
