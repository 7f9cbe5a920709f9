package com.fsn.payments.viewmodel.model;

import com.fsn.networking.model.ApiError;

/**
 * Progress of a payment API call. Like PaymentLoadingState, the constants are singletons, so withMsg and
 * withError change what every holder sees until the next call.
 */
public enum LoadingState {
    LOADING,
    LOADING_COMPLETED,
    LOADING_FAILED;

    private ApiError error;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public LoadingState withMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public ApiError getError() {
        return error;
    }

    public LoadingState withError(ApiError error) {
        this.error = error;
        return this;
    }
}
