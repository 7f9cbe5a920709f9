/*
 * Gson holder for one gateway's request block inside OrderResponse. Amount and order id stay
 * strings, and nothing is converted.
 */
package com.fsn.payments.infrastructure.api.response.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RazorPayPaymentRequestDTO {

    @SerializedName("amount")
    @Expose
    public String amount;
    @SerializedName("key")
    @Expose
    public String key;
    @SerializedName("razorpayOrderId")
    @Expose
    public String razorPayOrderId;
    /**
     * Private and primitive, so an absent "save" key reads as false through isSave.
     */
    @SerializedName("save")
    @Expose
    private boolean isSave;
    @SerializedName("bankCode")
    @Expose
    public String bankCode;

    /**
     * A boxed Integer, so getConsentToSaveCard returns null when the key is missing, unlike
     * isSave.
     */
    @SerializedName("consent_to_save_card")
    @Expose
    private Integer consentToSaveCard;

    public String getAmount() {
        return amount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public Integer getConsentToSaveCard() {
        return consentToSaveCard;
    }

    public String getRazorPayOrderId() {
        return razorPayOrderId;
    }

    public boolean isSave() {
        return isSave;
    }


}
