/*
 * Holds three read-only values that Gson parses: expiryTime, lottieUrl and pollingTime. The two
 * times are primitive longs, so a missing key reads as 0 rather than null.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpiParams {
    @Expose
    @SerializedName("expiryTime")
    private long expiryTime;

    @Expose
    @SerializedName("lottieUrl")
    private String lottieUrl;

    @Expose
    @SerializedName("pollingTime")
    private long pollingTime;

    public long getExpiryTime() {
        return expiryTime;
    }

    public String getLottieUrl() {
        return lottieUrl;
    }

    public long getPollingTime() {
        return pollingTime;
    }
}
