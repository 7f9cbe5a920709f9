/*
 * Converts the three coupon groups (applied, applicable, non-applicable) between the API wrapper
 * and the cart's Coupons model, using one shared CouponMapper for every element. A null group is
 * mapped as an empty list in both directions.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.model.mapper

import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupons
import com.fsn.nds.infrastructure.api.response.coupon.Coupons as CouponList
import com.fsn.nds.infrastructure.model.mapper.ObjectMapper

class CouponsMapper: ObjectMapper<CouponList, Coupons> {

    /**
     * One stateless element mapper, reused for all three groups and every call.
     */
    private val couponMapper = CouponMapper()

    override fun mapFromObject(o: Coupons): CouponList {
        val appliedCoupons = couponMapper.mapFromList(o.appliedCoupons ?: ArrayList())
        val applicableCoupons = couponMapper.mapFromList(o.applicableCoupons ?: ArrayList())
        val nonApplicableCoupons = couponMapper.mapFromList(o.nonApplicableCoupons ?: ArrayList())

        return CouponList(appliedCoupons, applicableCoupons, nonApplicableCoupons)
    }

    override fun mapToObject(i: CouponList): Coupons {
        // Null elements are dropped first, so CouponMapper never receives a null response; the
        // response field for applied coupons is appliedCoupon.
        val appliedCoupons = couponMapper.mapToList(i.appliedCoupon?.filterNotNull() ?: ArrayList())
        val applicableCoupons = couponMapper.mapToList(i.applicableCoupons?.filterNotNull() ?: ArrayList())
        val nonApplicableCoupons = couponMapper.mapToList(i.nonApplicableCoupons?.filterNotNull() ?: ArrayList())

        return Coupons(appliedCoupons, applicableCoupons, nonApplicableCoupons)
    }
}
