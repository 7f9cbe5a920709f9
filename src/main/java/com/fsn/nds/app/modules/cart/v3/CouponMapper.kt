package com.fsn.nds.app.modules.cart.v3

import com.fsn.nds.app.modules.cart.v3.model.OfferLabelDetails
import com.fsn.nds.app.modules.cart.v3.`object`.CartData

/**
 * Turns the cart's applied coupons into the offer labels shown under the coupons breakup row.
 */
class CouponMapper {

    fun mapToObject(coupon: CartData.AppliedCoupon): OfferLabelDetails =
        OfferLabelDetails(coupon.discount ?: 0.0, coupon.code, coupon.label, coupon.description)

    fun mapToList(coupons: List<CartData.AppliedCoupon>): List<OfferLabelDetails> =
        coupons.mapTo(ArrayList()) { mapToObject(it) }
}
