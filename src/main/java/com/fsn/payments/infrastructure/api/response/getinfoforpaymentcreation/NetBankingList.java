/*
 * Describes one element of net_banking_list: a bank name, per-gateway codes, a priority, a status
 * and offer keys, read through getters after Gson parsing.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetBankingList {

    @SerializedName("cashfreeCode")
    @Expose
    private String cashfreeCode;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("offerKeys")
    @Expose
    private List<String> offerKeys = null;

    @SerializedName("payuCode")
    @Expose
    private String payuCode;

    @SerializedName("priority")
    @Expose
    private int priority;

    @SerializedName("razorpayCode")
    @Expose
    private String razorpayCode;

    @SerializedName("status")
    @Expose
    private boolean status;

    /**
     * Getter names are capitalized differently from their fields (getCashFreeCode, getPayUCode,
     * getRazorPayCode), so a search for the field name will not find the accessor.
     */
    public String getCashFreeCode() {
        return cashfreeCode;
    }

    public String getName() {
        return name;
    }

    public List<String> getOfferKeys() {
        return offerKeys;
    }

    public String getPayUCode() {
        return payuCode;
    }

    public int getPriority() {
        return priority;
    }

    public String getRazorPayCode() {
        return razorpayCode;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * Replaces offerKeys with the given reference without copying it; this is the only setter in
     * the class.
     */
    public void setOfferKeys(List<String> offerKeys) {
        this.offerKeys = offerKeys;
    }
}
