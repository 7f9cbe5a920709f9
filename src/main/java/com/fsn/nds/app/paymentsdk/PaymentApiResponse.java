/*
 * Holds a payment API response for Gson as success, message, title and status code. The
 * constructor fills the three strings and leaves success at its false default, and @Expose keeps
 * every field even under a Gson set to skip unexposed ones.
 */
package com.fsn.nds.app.paymentsdk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PaymentApiResponse {
    @SerializedName("success")
    @Expose
    private boolean success = false;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;

    public PaymentApiResponse(String responseMessage, String responseTitle, String responseStatusCode) {
        this.message = responseMessage;
        this.title = responseTitle;
        this.statusCode = responseStatusCode;
    }
}
