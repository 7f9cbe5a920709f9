/*
 * Converts coupon data between the API response shape and the cart's Coupon model, in both
 * directions. On the way in, string dates become Longs (text that doesn't parse becomes null),
 * usesPerCustomer narrows from Long to Int, couponType becomes a string, and the tnc list loses
 * its null entries and is joined with newlines. The way out reverses each step: it splits tnc on
 * newlines and parses couponType with toIntOrNull. The inbound logic lives in the companion so
 * callbacks can use it without an instance, and mapToObject delegates to it.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.model.mapper

import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.infrastructure.api.response.coupon.Coupon as CouponResponse
import com.fsn.nds.infrastructure.model.mapper.ObjectMapper

class CouponMapper : ObjectMapper<CouponResponse, Coupon> {

    companion object {
        /**
         * Example: fromDate "1700000000" becomes 1700000000L, while "abc" becomes null. Tnc ["a",
         * null, "b"] becomes "a\nb" and maps back as ["a", "b"], so null lines are lost on a round
         * trip. A usesPerCustomer above Int range keeps only its low 32 bits after toInt.
         */
        fun mapResponseToCoupon(i: CouponResponse): Coupon = Coupon(
            couponCode = i.couponCode,
            description = i.description,
            couponId = i.couponId,
            fromDate = i.fromDate?.toLongOrNull(),
            toDate = i.toDate?.toLongOrNull(),
            usesPerCustomer = i.usesPerCustomer?.toInt(),
            timesUsed = i.timesUsed,
            infiniteUsage = i.infiniteUsage,
            offerId = i.offerId,
            title = i.title,
            subtitle = i.subTitle,
            imageUrl = i.imageUrl,
            offerType = i.offerType,
            label = i.label,
            headingText = i.headingText,
            subText = i.subText,
            couponType = i.couponType?.toString(),
            discount = i.discount,
            prive = i.isPrive,
            tnc = i.tnc?.filterNotNull()?.joinToString("\n"),
            couponTncUrl = i.tncUrl,
            couponApplied = i.isCouponApplied,
            expiryEpoch = i.expiryEpoch,
            viewProductsFlag = i.viewProducts,
            deltaTextModified = i.deltaTextModified,
            status = i.status,
            deltaAmount = i.deltaAmount,
            deltaQuantity = i.deltaQuantity,
            fundingType = i.fundingType
        )
    }

    // viewProductsFlag is left at the response's default value
    override fun mapFromObject(coupon: Coupon): CouponResponse = CouponResponse(
        couponCode = coupon.couponCode,
        description = coupon.description,
        couponId = coupon.couponId,
        fromDate = coupon.fromDate?.toString(),
        toDate = coupon.toDate?.toString(),
        usesPerCustomer = coupon.usesPerCustomer?.toLong(),
        timesUsed = coupon.timesUsed,
        infiniteUsage = coupon.infiniteUsage,
        offerId = coupon.offerId,
        title = coupon.title,
        subTitle = coupon.subtitle,
        imageUrl = coupon.imageUrl,
        offerType = coupon.offerType,
        label = coupon.label,
        headingText = coupon.headingText,
        subText = coupon.subText,
        couponType = coupon.couponType?.toIntOrNull(),
        discount = coupon.discount,
        isPrive = coupon.prive,
        tnc = coupon.tnc?.split("\n"),
        tncUrl = coupon.couponTncUrl,
        isCouponApplied = coupon.couponApplied,
        expiryEpoch = coupon.expiryEpoch,
        deltaTextModified = coupon.deltaTextModified,
        status = coupon.status,
        deltaAmount = coupon.deltaAmount,
        deltaQuantity = coupon.deltaQuantity,
        fundingType = coupon.fundingType
    )

    /**
     * Delegating here keeps the instance path and the companion path identical, so list mapping
     * and callbacks produce the same Coupon.
     */
    override fun mapToObject(o: CouponResponse): Coupon = mapResponseToCoupon(o)
}
