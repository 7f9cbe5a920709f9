/*
 * Holds a pin-code serviceability answer parsed by Gson: city, country, message, pin code and an
 * integer servicable flag.
 */
package com.fsn.nds.infrastructure.api.response;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ServiceabilityResponse implements ResponsePayload<ServiceabilityResponse> {

    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("isServicable")
    @Expose
    private Integer servicableFlag;
    @SerializedName("pinCode")
    @Expose
    private String pinCode;
    @SerializedName("msg")
    @Expose
    private String msg;

    public final void setPinCode(String value)  {
        if(value==null)
            value="";
        pinCode=value;
    }

    public final String getCity() {
        return city;
    }

    /**
     * True only when the flag is exactly 1; a missing flag (null), 0 or any other number gives
     * false.
     */
    public final boolean isServicable() {
        return servicableFlag != null && servicableFlag == 1;
    }

    public final String getMsg() {
        return msg;
    }

    /**
     * Returns "" for a null or empty pin code, matching setPinCode, which stores "" for null.
     */
    public final String getPinCode() {
        return TextUtils.isEmpty(pinCode)?"":pinCode;
    }

    @Override
    public final ServiceabilityResponse getData() {
        return this;
    }
}
