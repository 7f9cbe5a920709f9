/*
 * Gson payload holding the cart's coupons; getData returns the object itself, and the list
 * defaults to empty.
 */
package com.fsn.nds.infrastructure.api.response

import com.fsn.nds.app.objects.CartCoupon
import com.google.gson.annotations.SerializedName

class CartCouponsResponse : ResponsePayload<CartCouponsResponse> {
    override fun getData(): CartCouponsResponse {
        return this
    }

    @SerializedName("coupons")
    var coupons: List<CartCoupon?>? = ArrayList()
}
