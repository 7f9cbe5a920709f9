/*
 * Holds remote settings that Gson reads from JSON: visibility flags and color strings for a pipe,
 * sale text, sale price and discount, with defaults that apply when a key is absent.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

/**
 * The property saleTextPriceColor reads the JSON key salePriceTextColor, and colors stay raw
 * strings that are empty by default.
 */
data class ListingPrConfig(

    @SerializedName("enabled")
    var enabled: Boolean = false,

    @SerializedName("pipeColor")
    var pipeColor: String = "",

    @SerializedName("isPipeVisible")
    var isPipeVisible: Boolean = false,

    @SerializedName("saleText")
    var saleText: String = "",

    @SerializedName("saleTextColor")
    var saleTextColor: String = "",

    @SerializedName("isSaleTextVisible")
    var isSaleTextVisible: Boolean = false,

    @SerializedName("salePriceTextColor")
    var saleTextPriceColor: String = "",

    @SerializedName("isSalePriceVisible")
    var isSalePriceVisible: Boolean = false,

    @SerializedName("isDiscountVisible")
    var isDiscountVisible: Boolean = false,

    @SerializedName("discountTextColor")
    var discountTextColor: String = "",


    )
