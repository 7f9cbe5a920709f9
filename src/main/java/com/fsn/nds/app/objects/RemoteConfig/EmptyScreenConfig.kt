/*
 * Gson model for the empty-state content under the cart, myOrders and wishlist keys. Every
 * property has a default, so a key missing from the JSON keeps its default.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class EmptyScreenConfig(
    @SerializedName("cart") val cart: Item = Item(),
    @SerializedName("myOrders") val myOrders: Item = Item(),
    @SerializedName("wishlist") val wishlist: Item = Item(),
) {
    /**
     * One screen's title, subtitle, image and call-to-action settings; enable is false unless the
     * JSON sets it.
     */
    data class Item(
        @SerializedName("ctaRedirection") val ctaRedirection: String = "",
        @SerializedName("ctaTitle") val ctaTitle: String = "",
        @SerializedName("enable") val enable: Boolean = false,
        @SerializedName("pageType") val pageType: String = "",
        @SerializedName("imageUrl") val imageUrl: String = "",
        @SerializedName("subtitle") val subtitle: String = "",
        @SerializedName("title") val title: String = "",
    )
}
