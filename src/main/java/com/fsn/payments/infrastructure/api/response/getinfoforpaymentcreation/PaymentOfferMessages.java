/*
 * Holds four offer texts from paymentoffermessages, one for each pairing of cc or dc with success
 * or failure; each is null if its key is missing.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentOfferMessages {
    @SerializedName("cc_failure")
    @Expose
    private String ccFailure;

    @SerializedName("cc_success")
    @Expose
    private String ccSuccess;

    @SerializedName("dc_failure")
    @Expose
    private String dcFailure;

    @SerializedName("dc_success")
    @Expose
    private String dcSuccess;

    public String getCcFailure() {
        return ccFailure;
    }

    public String getCcSuccess() {
        return ccSuccess;
    }

    public String getDcFailure() {
        return dcFailure;
    }

    public String getDcSuccess() {
        return dcSuccess;
    }
}
