/*
 * Carries the gateway customer id and key strings from razorpayInfoDTO, read-only after Gson
 * parsing; both are null when their keys are absent.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RazorPayInfoDTO {

    @SerializedName("razorpayCustId")
    @Expose
    private String razorpayCustId;

    @SerializedName("razorpayKey")
    @Expose
    private String razorpayKey;

    public String getRazorpayCustId() {
        return razorpayCustId;
    }

    public String getRazorpayKey() {
        return razorpayKey;
    }
}
