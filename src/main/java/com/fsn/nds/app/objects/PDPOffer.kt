/*
 * Holds one product-page offer read by Gson and passed between Android components as a Parcelable,
 * and converts between it and the Coupon model in both directions.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PDPOffer(
    @SerializedName("offerId")
    var offerId: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("couponDetails")
    var couponDetails: Coupon? = null,
    @SerializedName("expiryEpoch")
    var expiryEpoch: Long? = null,
    @SerializedName("deltaTextModified")
    var deltaTextModified: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("deltaAmount")
    var deltaAmount: Double = 0.0,
    @SerializedName("deltaQuantity")
    var deltaQuantity: Int = 0,
    @SerializedName("fundingType")
    var fundingType: String? = null,
    @SerializedName("offerType")
    var offerType: String? = null,
    @SerializedName("isViewProducts")
    var viewProducts: Boolean? = null,
    var expiryDetails: ExpiryDetails? = null
) : Parcelable {
    /**
     * Uses nothing from this instance; the result keeps only the coupon's id, title, description
     * and expiry details, and every other field stays at its default.
     */
    fun convertCouponToOffer(coupon: Coupon): PDPOffer {
        return PDPOffer(
            offerId = coupon.offerId,
            title = coupon.title,
            description = coupon.description,
            expiryDetails = coupon.expiryDetails
        )
    }

    fun convertToTypeCoupon(): Coupon {
        val couponObj = Coupon()
        couponObj.title = title
        couponObj.description = description
        couponObj.offerId = offerId
        couponObj.status = status
        couponObj.fundingType = fundingType
        // Inside run, status and fundingType resolve to the coupon details, so when couponDetails
        // is non-null they replace the values set just above, even when they are null.
        couponDetails?.run {
            couponObj.couponCode = couponCode
            couponObj.status = status
            couponObj.fundingType = fundingType
        }
        // Sets the code again so that it becomes an empty string rather than null when
        // couponDetails is missing.
        couponObj.couponCode = couponDetails?.couponCode ?: ""
        // The expiry epoch comes only from couponDetails and defaults to 0L.
        couponObj.expiryEpoch = couponDetails?.expiryEpoch ?: 0L
        couponObj.expiryDetails = expiryDetails
        couponObj.deltaAmount = deltaAmount
        couponObj.deltaQuantity = deltaQuantity
        couponObj.deltaTextModified = deltaTextModified
        couponObj.offerType = offerType
        couponObj.viewProductsFlag = viewProducts
        return couponObj
    }
}
