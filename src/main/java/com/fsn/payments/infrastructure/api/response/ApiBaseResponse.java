package com.fsn.payments.infrastructure.api.response;

import com.fsn.networking.model.ApiError;
import com.fsn.networking.model.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of a payments API response: the status, the data on success and the error otherwise.
 */
public class ApiBaseResponse<T> implements BaseResponse<T> {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private T data;

    @SerializedName("error")
    private ApiError error;

    @Override
    public boolean getStatus() {
        return status;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public ApiError getError() {
        return error;
    }
}
