/*
 * Holds the price reveal remote settings that Gson maps from JSON, one optional section per
 * listing, product page and wishlist, plus sections for non price reveal products. Each check
 * method needs both the top-level enabled flag and its own section's flag, so a missing section
 * reads as off.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class PriceRevealConfig(
    @SerializedName("enabled")
    var enabled: Boolean = false,

    @SerializedName("plp")
    var plpPrConfig: ListingPrConfig? = null,

    @SerializedName("pdp")
    var pdpPrConfig: PDPPrConfig? = null,

    @SerializedName("wishlist")
    var wishlistPrConfig: ListingPrConfig? = null,

    @SerializedName("homeCoachmarkConfig")
    var homeCoachmarkConfig: PriceRevealCoachmarkConfig? = null,

    @SerializedName("nonPrPlp")
    var nonPrPlpConfig: ListingPrConfig? = null,

    @SerializedName("nonPrPdp")
    var nonPrPdpConfig: ListingPrConfig? = null,

    @SerializedName("nonPrWishlist")
    var nonPrWishlistConfig: ListingPrConfig? = null
) {
    /**
     * A null section makes the safe call yield null, and null == true is false; for example,
     * enabled true with no "pdp" object returns false.
     */
    fun isPriceRevealOnPDPEnabled(): Boolean = enabled && pdpPrConfig?.enabled == true

    fun isPriceRevealOnPLPEnabled(): Boolean = enabled && plpPrConfig?.enabled == true

    fun isPriceRevealOnWishlistEnabled(): Boolean = enabled && wishlistPrConfig?.enabled == true

    /**
     * This check reads the "nonPrPlp" section only.
     */
    fun isNonPrProductEnabled(): Boolean = enabled && nonPrPlpConfig?.enabled == true

    fun isNonPrPdpProductEnabled(): Boolean = enabled && nonPrPdpConfig?.enabled == true

    fun isNonPrWishlistProductEnabled(): Boolean = enabled && nonPrWishlistConfig?.enabled == true
}
