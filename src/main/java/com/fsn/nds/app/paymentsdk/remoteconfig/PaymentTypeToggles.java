/*
 * Gson holder for four remote config booleans: an overall enabled flag and one flag for each of
 * the cart, gift card and wallet-loading payment types.
 */
package com.fsn.nds.app.paymentsdk.remoteconfig;

import com.google.gson.annotations.SerializedName;

public final class PaymentTypeToggles {
    @SerializedName("cart")
    private boolean cart;
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("loadNykaaWallet")
    private boolean loadNykaaWallet;
    @SerializedName("purchaseGiftCard")
    private boolean purchaseGiftCard;
}
