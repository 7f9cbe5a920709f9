package com.fsn.payments.infrastructure.api.response;

import com.fsn.networking.model.ApiError;
import com.google.gson.annotations.SerializedName;

/**
 * ZestMoney eligibility of a mobile number; a failed check carries only the error.
 */
public class ZestMoneyEligibilityData {

    @SerializedName("mobileNumber")
    private String mobileNumber;

    @SerializedName("isEligible")
    private boolean isEligible;

    @SerializedName("message")
    private String message;

    private transient ApiError error;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public boolean isEligible() {
        return isEligible;
    }

    public String getMessage() {
        return message;
    }

    public ApiError getError() {
        return error;
    }

    public void setError(ApiError error) {
        this.error = error;
    }
}
