/*
 * Holds one best-offer result read from JSON by Gson, with each property bound by @SerializedName
 * to a key of the same name, including the lists of offer and coupon IDs.
 */
package com.fsn.nds.app.objects

import com.google.gson.annotations.SerializedName

data class OfferDetail(
    @SerializedName("offerBestPrice")
    val offerBestPrice:Long,
    @SerializedName("bestOfferMessage")
    val bestOfferMessage:String,
    @SerializedName("bestOfferIdentifier")
    val bestOfferIdentifier:Int,
    @SerializedName("bestOfferTotalDiscount")
    val bestOfferTotalDiscount:Double,
    @SerializedName("offerIds")
    val offerIds:List<String>,
    @SerializedName("couponIds")
    val couponIds:List<String>,
)
