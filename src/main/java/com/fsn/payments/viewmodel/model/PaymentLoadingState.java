/*
 * Three loading states. Each constant is shared and carries a mutable error and message, so
 * withError and withMsg change it for every holder and return it, and the values persist until
 * overwritten.
 */
package com.fsn.payments.viewmodel.model;

import com.fsn.networking.callback.model.Error;

public enum PaymentLoadingState {
    LOADING,
    LOADING_COMPLETED,
    LOADING_FAILED;

    private Error mError = null;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public PaymentLoadingState withMsg(final String msg) {
        this.msg = msg;
        return this;
    }

    public Error getError() {
        return mError;
    }

    public PaymentLoadingState withError(Error error) {
        this.mError = error;
        return this;
    }
}
