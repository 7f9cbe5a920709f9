package com.fsn.payments.callbacks;

/** How the host hears of the SDK's API failures. */
public interface IApiErrorCallback {
    void logException(Throwable throwable);

    void onAuthenticationFailure();

    void onOrderCreateFailure(String errorCode, boolean isSavedPaymentsOnly);
}
