/*
 * Groups the nested parts of the vault params JSON: payment methods, currency names, flags,
 * limits, messages, rewards and offer images, each bound to a snake_case key. Every member is a
 * reference, so any missing key leaves it null. Chains such as getFlags().getAndroid() must check
 * each step for null.
 */
package com.fsn.payments.infrastructure.api.response.getvaultparams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VaultExtraParamsMap {
    /**
     * This is explicitly null, so a missing key yields null rather than an empty list.
     */
    @Expose
    @SerializedName("available_payment_methods")
    public List<String> availablePaymentMethods = null;

    @Expose
    @SerializedName("currency_names")
    public CurrencyNames currencyNames;

    @Expose
    @SerializedName("flags")
    public VaultFlags flags;

    @Expose
    @SerializedName("limits")
    public VaultLimits limits;

    @Expose
    @SerializedName("messages")
    public VaultMessages messages;

    @Expose
    @SerializedName("nykaa_rewards")
    public NykaaRewards nykaaRewards;

    @Expose
    @SerializedName("offer_image")
    public List<VaultOfferImage> offerImage = null;

    public List<String> getAvailablePaymentMethods() {
        return availablePaymentMethods;
    }

    public CurrencyNames getCurrencyNames() {
        return currencyNames;
    }

    public VaultFlags getFlags() {
        return flags;
    }

    public VaultLimits getLimits() {
        return limits;
    }

    public VaultMessages getMessages() {
        return messages;
    }

    public NykaaRewards getNykaaRewards() {
        return nykaaRewards;
    }

    public List<VaultOfferImage> getOfferImage() {
        return offerImage;
    }
}
