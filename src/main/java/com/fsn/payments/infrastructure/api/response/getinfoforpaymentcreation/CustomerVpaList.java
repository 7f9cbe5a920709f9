/*
 * Holds one element of the customer_vpa_list array that GetInfoForPaymentCreationResponse exposes.
 * Gson fills it from the JSON keys named in each @SerializedName, and after that it is read-only.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerVpaList {
    @SerializedName("iconIntentUrl")
    @Expose
    private String iconIntentUrl;

    /**
     * offerKeys stays null when the key is absent, so callers must check it before iterating.
     */
    @SerializedName("offerKeys")
    @Expose
    private List<String> offerKeys;

    @SerializedName("packageName")
    @Expose
    private String packageName;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("vpa")
    @Expose
    private String vpa;

    @SerializedName("warningMessage")
    @Expose
    private String warningMessage;

    public String getIconIntentUrl() {
        return iconIntentUrl;
    }

    public List<String> getOfferKeys() {
        return offerKeys;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getVpa() {
        return vpa;
    }

    public String getWarningMessage() {
        return warningMessage;
    }
}
