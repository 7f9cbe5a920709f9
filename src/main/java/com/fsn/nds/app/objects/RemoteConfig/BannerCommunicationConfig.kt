/*
 * Groups the order confirmation, listing, product page, wishlist and post-offer banners and
 * widgets, read from remote config under one key. Gson annotations give the JSON keys, so Kotlin
 * names can differ, e.g. pdpWidget reads pdp_adplatform.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.gson.annotations.SerializedName

data class BannerCommunicationConfig(
    @SerializedName("orderConfirmation")
    var orderConfirmationData: BannerData,
    @SerializedName("plp_adplatform")
    var plpWidget: WidgetData?,
    @SerializedName("pdp_adplatform")
    var pdpWidget: WidgetData?,
    @SerializedName("wishlist_adplatform")
    var wishlistWidget: WidgetData?,
    @SerializedName("pdp_post_offer")
    var pdpPostOfferBanner: BannerData?,
    @SerializedName("order_confirmation_adplatform")
    var dnOrderConfirmationData: WidgetData
) {
    companion object {
        /**
         * Returns what RemoteConfigManager.fetchObject yields for the "bannerCommunicationConfig"
         * key, so callers must handle a null result.
         */
        fun get(): BannerCommunicationConfig? {
            return RemoteConfigManager.fetchObject(
                BannerCommunicationConfig::class.java,
                "bannerCommunicationConfig"
            )
        }
    }
}
