/*
 * Holds one saved-card entry that Gson fills from JSON, with each field bound by @SerializedName
 * to the key of the same name. No constructor or setter fills most fields, so their values come
 * only from deserialization. The two cvv-less fields are the exception: they have setters, so
 * later code can overwrite the parsed eligibility and message. Callers read every value through
 * the getters.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SavedCardDTO {
    @Expose
    @SerializedName("cardBin")
    private String cardBin;

    /**
     * This is a primitive int, so a missing or null customerId key leaves it at 0, and a real 0
     * cannot be told apart from an absent value.
     */
    @Expose
    @SerializedName("customerId")
    private int customerId;

    /**
     * This is a primitive boolean, so an absent key parses as false. setCvvLessEligible can
     * replace the value after parsing.
     */
    @Expose
    @SerializedName("cvvLessEligible")
    private boolean cvvLessEligible;

    @Expose
    @SerializedName("cvvLessMessage")
    private String cvvLessMessage;

    @Expose
    @SerializedName("expiryMonth")
    private String expiryMonth;

    @Expose
    @SerializedName("expiryYear")
    private String expiryYear;

    @Expose
    @SerializedName("issuer")
    private String issuer;

    @Expose
    @SerializedName("issuerBankIconUrl")
    private String issuerBankIconUrl;

    @Expose
    @SerializedName("last4")
    private String last4;

    @Expose
    @SerializedName("mode")
    private String mode;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("networkTypeIconUrl")
    private String networkTypeIconUrl;

    /**
     * This stays null when the key is absent. getOfferKeys returns this same list object, so
     * changes made through the returned list show up in this DTO.
     */
    @Expose
    @SerializedName("offerKeys")
    private List<String> offerKeys;

    @Expose
    @SerializedName("paymentGateway")
    private String paymentGateway;

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("type")
    private String type;

    public String getCardBin() {
        return cardBin;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getCvvLessMessage() {
        return cvvLessMessage;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getIssuerBankIconUrl() {
        return issuerBankIconUrl;
    }

    public String getLast4() {
        return last4;
    }

    public String getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public String getNetworkTypeIconUrl() {
        return networkTypeIconUrl;
    }

    public List<String> getOfferKeys() {
        return offerKeys;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public boolean isCvvLessEligible() {
        return cvvLessEligible;
    }

    public void setCvvLessEligible(boolean cvvLessEligible) {
        this.cvvLessEligible = cvvLessEligible;
    }

    public void setCvvLessMessage(String cvvLessMessage) {
        this.cvvLessMessage = cvvLessMessage;
    }
}
