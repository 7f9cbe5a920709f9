/*
 * Gson-mapped set of thirteen string values for a Paytm add-money request: merchant, customer and
 * order identifiers, channel and industry codes, request type, a token, an amount, a checksum, and
 * callback and target URLs. The getters return the fields as parsed, and nothing here validates or
 * converts them.
 */
package com.fsn.payments.infrastructure.api.response.paytm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaytmAddMoney   {

    /**
     * JSON keys use exact mixed case, such as callback_URL and order_ID. Gson matches
     * SerializedName case-sensitively, so a key that differs only in case leaves the field null.
     */
    @Expose
    @SerializedName("callback_URL")
    public String callbackURL;
    @Expose
    @SerializedName("channel_ID")
    public String channelID;
    @Expose
    @SerializedName("checksumhash")
    public String checksumhash;
    @Expose
    @SerializedName("cust_ID")
    public String custID;
    @Expose
    @SerializedName("industry_TYPE_ID")
    public String industryTYPEID;
    @Expose
    @SerializedName("merc_UNQ_REF")
    public String mercUNQREF;
    @Expose
    @SerializedName("mid")
    public String mid;
    @Expose
    @SerializedName("order_ID")
    public String orderID;
    @Expose
    @SerializedName("request_TYPE")
    public String requestTYPE;
    @Expose
    @SerializedName("sso_TOKEN")
    public String ssoTOKEN;
    /**
     * The amount stays as the text received. Nothing here parses it, so a caller that needs a
     * number must convert it and handle malformed input.
     */
    @Expose
    @SerializedName("txn_AMOUNT")
    public String txnAMOUNT;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("website")
    public String website;

    public String getCallbackURL() {
        return callbackURL;
    }

    public String getChannelID() {
        return channelID;
    }

    public String getChecksumhash() {
        return checksumhash;
    }

    public String getCustID() {
        return custID;
    }

    public String getIndustryTYPEID() {
        return industryTYPEID;
    }

    public String getMercUNQREF() {
        return mercUNQREF;
    }

    public String getMid() {
        return mid;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getRequestTYPE() {
        return requestTYPE;
    }

    public String getSsoTOKEN() {
        return ssoTOKEN;
    }

    public String getTxnAMOUNT() {
        return txnAMOUNT;
    }

    public String getUrl() {
        return url;
    }

    public String getWebsite() {
        return website;
    }

}
