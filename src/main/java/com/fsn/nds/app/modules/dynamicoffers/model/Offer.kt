package com.fsn.nds.app.modules.dynamicoffers.model

import android.os.Parcelable
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.objects.PDPOffer
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable so it can be passed in a Bundle. None of the mappers set autoDismissDuration,
 * appearDelayInMillis or isExpired, so those keep their defaults of -1, -1 and false; asExpired
 * gives the copy that the strip and the pop-up show once the offer is gone.
 */
@Parcelize
data class Offer constructor(
    val offerId: Long?,
    val title: String?,
    val description: String?,
    val highlightedMessage: String?,
    val couponId: Long?,
    val couponCode: String?,
    val expiryTimestamp: Long?,
    val imageUrl: String?,
    val isViewProducts: Boolean?,
    val type: String?,
    val autoDismissDuration: Int = -1,
    val appearDelayInMillis: Int = -1,
    val isExpired: Boolean = false,
    val timeStamp: Long?
) : Parcelable {
    fun asExpired(): Offer = copy(isExpired = true)

    fun toCoupon(): Coupon {
        return Coupon(
            couponCode = couponCode,
            description = description,
            couponId = couponId,
            title = title,
            imageUrl = imageUrl,
            expiryEpoch = expiryTimestamp,
            viewProductsFlag = isViewProducts
        )
    }

    /**
     * A null offerId becomes 0. toIntExact throws ArithmeticException when the id is outside the
     * Int range.
     */
    fun toPdpOffer(): PDPOffer {
        return PDPOffer(
            offerId=  Math.toIntExact(offerId?:0),
        title=title,
        description=description,
        imageUrl=imageUrl,
        couponDetails=null,
        expiryEpoch=expiryTimestamp,
        )
    }
}
