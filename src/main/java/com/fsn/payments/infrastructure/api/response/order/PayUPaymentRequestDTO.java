/*
 * Gson holder for one gateway's request parameters, bound from OrderResponse's
 * "payUPaymentRequestDTO" key. Values are exposed as public fields and as getters, and nothing is
 * computed. Many JSON keys are lower-case or snake_case and differ from the Java names. The
 * @SerializedName strings, not the field names, must match the payload, so renaming a field is
 * harmless but editing an annotation string breaks binding.
 */
package com.fsn.payments.infrastructure.api.response.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayUPaymentRequestDTO {

    @SerializedName("cmnMobileSdk")
    @Expose
    public String cmnMobileSdk;

    @SerializedName("detailsForMobileSdk")
    @Expose
    public String detailsForMobileSdk;

    @SerializedName("paymentHash")
    @Expose
    public String paymentHash;

    /**
     * Kept as the server's text. No numeric parsing happens here, so null or non-numeric input
     * passes through unchanged.
     */
    @SerializedName("amount")
    @Expose
    public String amount;

    @SerializedName("key")
    @Expose
    public String key;

    @SerializedName("productinfo")
    @Expose
    public String productInfo;

    @SerializedName("firstname")
    @Expose
    public String firstName;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("paymentUrl")
    @Expose
    public String paymentUrl;

    @SerializedName("txnid")
    @Expose
    public String txnId;

    @SerializedName("offer_key")
    @Expose
    public String offerKey;

    @SerializedName("surl")
    @Expose
    public String sUrl;

    @SerializedName("furl")
    @Expose
    public String fUrl;

    @SerializedName("curl")
    @Expose
    public String cUrl;

    /**
     * A separate key from "paymentHash" above, and each binds to its own field.
     */
    @SerializedName("hash")
    @Expose
    public String hash;

    @SerializedName("pg")
    @Expose
    public String pg;

    /**
     * Has no getter and is read only through the public field.
     */
    @SerializedName("enforce_paymethod")
    @Expose
    public String enforcePayMethod;

    @SerializedName("appVersion")
    @Expose
    public String appVersion;

    @SerializedName("merchantCodesHash")
    @Expose
    public String merchantCodesHash;

    @SerializedName("bankcode")
    @Expose
    public String bankCode;

    @SerializedName("user_credentials")
    @Expose
    public String userCredentials;

    @SerializedName("udf1")
    @Expose
    public String udf1;

    /**
     * A primitive boolean, so a missing or null "save" key leaves false. An absent key and false
     * cannot be told apart.
     */
    @SerializedName("save")
    @Expose
    public boolean isSave;

    public String getCmnMobileSdk() {
        return cmnMobileSdk;
    }

    public String getDetailsForMobileSdk() {
        return detailsForMobileSdk;
    }

    public String getPaymentHash() {
        return paymentHash;
    }

    public String getAmount() {
        return amount;
    }

    public String getKey() {
        return key;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getEmail() {
        return email;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getOfferKey() {
        return offerKey;
    }

    public String getSUrl() {
        return sUrl;
    }

    public String getFUrl() {
        return fUrl;
    }

    public String getCUrl() {
        return cUrl;
    }

    public String getHash() {
        return hash;
    }

    public String getPg() {
        return pg;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getMerchantCodesHash() {
        return merchantCodesHash;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getUserCredentials() {
        return userCredentials;
    }

    public String getUdf1() {
        return udf1;
    }

    /**
     * Returns the value bound from "save", which is false when the key was absent.
     */
    public boolean isSave() {
        return isSave;
    }
}
