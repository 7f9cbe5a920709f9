package com.fsn.payments.infrastructure.api.response;

import com.fsn.networking.model.ApiError;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A gift card's spendable balance; error is set instead when the check failed.
 */
public class GiftCardBalance {
    @SerializedName("amount")
    @Expose
    public double amount;

    public ApiError error;
}
