/*
 * Holds settings for a widget with a banner, sale price, discount, sale text and CTA, which Gson
 * reads from the JSON keys given in each SerializedName. Every visibility flag defaults to false.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor and keys missing from
 * the JSON keep these defaults. Only widgetBackgroundColor can be null.
 */
data class PDPPrConfig(
    @SerializedName("enabled")
    var enabled: Boolean = false,
    @SerializedName("widgetBackgroundColor")
    var widgetBackgroundColor: String? = null,
    @SerializedName("widgetBorderColor")
    var widgetBorderColor: String = "",
    @SerializedName("isBannerVisible")
    var isBannerVisible: Boolean = false,
    @SerializedName("bannerImageUrl")
    var bannerImageUrl: String = "",
    @SerializedName("salePriceTextColor")
    var salePriceTextColor: String = "",
    @SerializedName("isSalePriceVisible")
    var isSalePriceVisible: Boolean = false,
    @SerializedName("isDiscountVisible")
    var isDiscountVisible: Boolean = false,
    @SerializedName("discountTextColor")
    var discountTextColor: String = "",
    @SerializedName("saleText")
    var saleText: String = "",
    @SerializedName("saleTextColor")
    var saleTextColor: String = "",
    @SerializedName("isSaleTextVisible")
    var isSaleTextVisible: Boolean = false,
    @SerializedName("isCTAVisible")
    var isCTAVisible: Boolean = false,
)
