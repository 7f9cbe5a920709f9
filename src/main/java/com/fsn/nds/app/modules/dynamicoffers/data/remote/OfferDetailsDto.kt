/*
 * Holds the offer payload that Gson reads from the data object of a dynamic offer.
 */
package com.fsn.nds.app.modules.dynamicoffers.data.remote

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, as a missing JSON key leaves it null; timestamp has no annotation, so
 * Gson matches it by its field name.
 */
data class OfferDetailsDto(
    @SerializedName("couponCode") val couponCode: String?,
    @SerializedName("couponId") val couponId: Long?,
    @SerializedName("description") val description: String?,
    @SerializedName("expiryEpoch") val expiryEpoch: Long?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("isViewProducts") val isViewProducts: Boolean?,
    @SerializedName("message") val message: String?,
    @SerializedName("offerId") val offerId: Long?,
    @SerializedName("title") val title: String?,
    @SerializedName("type") val type: String?,
    val timestamp: Long?
)
