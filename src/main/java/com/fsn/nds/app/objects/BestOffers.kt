/*
 * Carries one best-price offer that Gson reads from JSON and that can pass between Android
 * components as a Parcelable, and it can be mapped to a PDPOffer.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BestOffers(
    @SerializedName("offerId") var offerId: Long? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("imageUrl") var imageUrl: String? = null,
    @SerializedName("offerDiscount") var offerDiscount: Double = 0.0,
    @SerializedName("offerBestPrice") var offerBestPrice: Double = 0.0,
    @SerializedName("label") var label: String? = null,
    @SerializedName("couponId") var couponId: Long? = null,
    @SerializedName("couponCode") var couponCode: String? = null,
    @SerializedName("discountType") var discountType: String? = null,
    @SerializedName("expiryEpoch") var expiryEpoch: Long? = null,
    var expiryDetails: ExpiryDetails? = null
) : Parcelable {

    /**
     * Copies only the title, description, id, image and expiry details; the prices, coupon fields,
     * label, discount type and expiry epoch are not carried over.
     */
    fun convertToTypeOffer(): PDPOffer {
        return PDPOffer().apply {
            this.title = this@BestOffers.title
            this.description = this@BestOffers.description
            // A null id becomes 0, and toInt keeps only the low 32 bits of a larger Long id.
            this.offerId = this@BestOffers.offerId?.toInt() ?: 0
            this.imageUrl = this@BestOffers.imageUrl
            this.expiryDetails = this@BestOffers.expiryDetails
        }
    }
}
