/*
 * Groups the paymentExtraParamsMap object of the response: a card hash salt, COD charge data, EMI
 * settings, message and offer texts, icon and name lookups, Lottie URLs and UPI settings. Gson
 * parses each nested object into its own class, and all of them are exposed read-only.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import com.fsn.payments.model.CODChargeMetadata;
import com.fsn.payments.payment_failure.model.LottieUrls;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentExtraParamsMap {
    @SerializedName("cardHashSalt")
    @Expose
    private String cardHashSalt;

    @SerializedName("codChargeMetadata")
    @Expose
    private CODChargeMetadata codChargeMetadata;

    @SerializedName("emi")
    @Expose
    private Emi emi;

    /**
     * The JSON key lottie_url_cards lands in a field named lottie_url_pci, and the getter takes
     * the field's name, so the key and the accessor do not match.
     */
    @SerializedName("lottie_url_cards")
    @Expose
    private String lottie_url_pci;

    @SerializedName("messages")
    @Expose
    private Messages messages;

    @SerializedName("paymentConversion")
    @Expose
    private LottieUrls paymentConversion;

    @SerializedName("payment_method_icons")
    @Expose
    private PaymentMethodIcons paymentMethodIcons;

    @SerializedName("payment_method_names")
    @Expose
    private PaymentMethodNames paymentMethodNames;

    @SerializedName("paymentoffermessages")
    @Expose
    private PaymentOfferMessages paymentoffermessages;

    /**
     * upiIntentFlowEnabled is false when its key is absent, which is the same as an explicit
     * false.
     */
    @SerializedName("upiIntentFlowEnabled")
    @Expose
    private boolean upiIntentFlowEnabled;

    @SerializedName("upiParams")
    @Expose
    private UpiParams upiParams;

    /**
     * upiMapping is declared as ArrayList rather than List, so Gson creates that concrete type and
     * callers get it without a cast.
     */
    @SerializedName("upiMapping")
    @Expose
    private ArrayList<UpiMapping> upiMapping = null;

    public String getCardHashSalt() {
        return cardHashSalt;
    }

    public CODChargeMetadata getCodChargeMetadata() {
        return codChargeMetadata;
    }

    public Emi getEmi() {
        return emi;
    }

    public String getLottie_url_pci() {
        return lottie_url_pci;
    }

    public Messages getMessages() {
        return messages;
    }

    public LottieUrls getPaymentConversion() {
        return paymentConversion;
    }

    public PaymentMethodIcons getPaymentMethodIcons() {
        return paymentMethodIcons;
    }

    public PaymentMethodNames getPaymentMethodNames() {
        return paymentMethodNames;
    }

    public PaymentOfferMessages getPaymentoffermessages() {
        return paymentoffermessages;
    }

    public ArrayList<UpiMapping> getUpiMapping() {
        return upiMapping;
    }

    public UpiParams getUpiParams() {
        return upiParams;
    }

    public boolean isUpiIntentFlowEnabled() {
        return upiIntentFlowEnabled;
    }
}
