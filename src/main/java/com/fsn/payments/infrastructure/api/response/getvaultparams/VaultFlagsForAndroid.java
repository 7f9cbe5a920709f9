/*
 * Holds the android flag values parsed from JSON. Three of the flags are doubles rather than
 * booleans and read 0.0 when absent, so callers compare numbers.
 */
package com.fsn.payments.infrastructure.api.response.getvaultparams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VaultFlagsForAndroid {
    @Expose
    @SerializedName("load_wallet")
    public double loadWallet;

    /**
     * This is null when multimodal_payment is absent; when present, its cod and prepaid values
     * default to 0.0.
     */
    @Expose
    @SerializedName("multimodal_payment")
    public MultimodalPayment multimodalPayment;

    @Expose
    @SerializedName("redeem_wallet")
    public double redeemWallet;

    @Expose
    @SerializedName("view_transaction")
    public double viewTransaction;

    public double getLoadWallet() {
        return loadWallet;
    }

    public MultimodalPayment getMultimodalPayment() {
        return multimodalPayment;
    }

    public double getRedeemWallet() {
        return redeemWallet;
    }

    public double getViewTransaction() {
        return viewTransaction;
    }
}
