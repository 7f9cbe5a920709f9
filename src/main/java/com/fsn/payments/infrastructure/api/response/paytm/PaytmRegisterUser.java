/*
 * Gson-mapped result carrying an email, a phone number and a state string, each null when its key
 * is missing from the JSON, read through plain getters.
 */
package com.fsn.payments.infrastructure.api.response.paytm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaytmRegisterUser {

    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("phoneNo")
    public String phoneNo;
    @Expose
    @SerializedName("state")
    public String state;

    public String getEmail() {
        return email;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getState() {
        return state;
    }

}
