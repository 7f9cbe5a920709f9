/*
 * Groups one response's coupons into applied, applicable and non-applicable lists, each read from
 * its same-named JSON key.
 */
package com.fsn.nds.infrastructure.api.response.coupon

import com.fsn.nds.infrastructure.api.response.ResponsePayload
import com.google.gson.annotations.SerializedName

/**
 * Each list and its entries may be null.
 */
data class Coupons(
    @SerializedName("appliedCoupon")
    val appliedCoupon: List<Coupon?>? = null,
    @SerializedName("applicableCoupons")
    val applicableCoupons: List<Coupon?>? = null,
    @SerializedName("nonApplicableCoupons")
    val nonApplicableCoupons: List<Coupon?>? = null
) : ResponsePayload<Coupons> {
    override fun getData(): Coupons = this
}
