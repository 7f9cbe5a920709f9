/*
 * Describes a single earlier payment record read from last_payment_info: amounts, customer and
 * order ids, card and bank details, mode, gateway and status, plus offer keys. Gson fills it, and
 * after that only offerKeys can be replaced.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LastPaymentInfo {
    /**
     * amount, paymentPartAmount and totalAmount are separate doubles; no relation between them is
     * computed here, and each is 0.0 when its key is absent.
     */
    @SerializedName("amount")
    @Expose
    private double amount;

    @SerializedName("cardType")
    @Expose
    private String cardType;

    /**
     * customerId is an int, so an absent key reads as 0, and a JSON number beyond int range fails
     * to parse.
     */
    @SerializedName("customerId")
    @Expose
    private int customerId;

    @SerializedName("issuerBank")
    @Expose
    private String issuerBank;

    @SerializedName("offerKeys")
    @Expose
    private List<String> offerKeys;

    @SerializedName("orderId")
    @Expose
    private String orderId;

    @SerializedName("packageName")
    @Expose
    private String packageName;

    @SerializedName("paymentGateway")
    @Expose
    private String paymentGateway;

    @SerializedName("paymentInfo")
    @Expose
    private String paymentInfo;

    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;

    @SerializedName("paymentPartAmount")
    @Expose
    private double paymentPartAmount;

    @SerializedName("paymentStatus")
    @Expose
    private String paymentStatus;

    @SerializedName("remarks")
    @Expose
    private String remarks;

    @SerializedName("totalAmount")
    @Expose
    private double totalAmount;

    public double getAmount() {
        return amount;
    }

    public String getCardType() {
        return cardType;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getIssuerBank() {
        return issuerBank;
    }

    public List<String> getOfferKeys() {
        return offerKeys;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public String getPaymentInfo() {
        return paymentInfo;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public double getPaymentPartAmount() {
        return paymentPartAmount;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getRemarks() {
        return remarks;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Stores the given reference without copying it; getOfferKeys returns that same reference, so
     * changes to the list are visible through both.
     */
    public void setOfferKeys(List<String> offerKeys) {
        this.offerKeys = offerKeys;
    }
}
