/*
 * Holds three strings parsed from the currency_names object, each null when its key is absent. The
 * fields are public, so direct reads and the getters give the same value.
 */
package com.fsn.payments.infrastructure.api.response.getvaultparams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrencyNames {
    @Expose
    @SerializedName("payment_method")
    public String paymentMethod;

    @Expose
    @SerializedName("promotion")
    public String promotion;

    @Expose
    @SerializedName("wallet")
    public String wallet;

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPromotion() {
        return promotion;
    }

    public String getWallet() {
        return wallet;
    }
}
