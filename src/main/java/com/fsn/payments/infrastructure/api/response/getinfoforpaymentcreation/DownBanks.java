/*
 * Describes one element of the down_bank_list array: a display name, one code per gateway, a
 * priority and a status flag. Gson fills it, and it exposes getters only.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DownBanks {

    @SerializedName("cashfreeCode")
    @Expose
    private String cashfreeCode;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("payuCode")
    @Expose
    private String payuCode;

    /**
     * Primitive fields such as priority and status keep 0 and false when their keys are missing
     * from the JSON, so an absent key cannot be told apart from an explicit zero or false.
     */
    @SerializedName("priority")
    @Expose
    private int priority;

    @SerializedName("razorpayCode")
    @Expose
    private String razorpayCode;

    @SerializedName("status")
    @Expose
    private boolean status;

    public String getCashfreeCode() {
        return cashfreeCode;
    }

    public String getName() {
        return name;
    }

    public String getPayuCode() {
        return payuCode;
    }

    public int getPriority() {
        return priority;
    }

    public String getRazorpayCode() {
        return razorpayCode;
    }

    public boolean isStatus() {
        return status;
    }
}
