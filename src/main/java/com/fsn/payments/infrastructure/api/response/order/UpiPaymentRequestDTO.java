/*
 * Gson holder for the UPI request block. It binds only the server's "errorMsg" text, read through
 * getUpiErrorMessage.
 */
package com.fsn.payments.infrastructure.api.response.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpiPaymentRequestDTO {
    @SerializedName("errorMsg")
    @Expose
    private String upiErrorMessage;

    public String getUpiErrorMessage() {
        return upiErrorMessage;
    }
}
