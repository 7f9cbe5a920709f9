/*
 * Bridges a coupon-details ApiCallback into a suspended coroutine. A non-null response is mapped
 * to the cart Coupon and resumes the continuation with it. A null response or an API error resumes
 * the continuation with an exception. fetchCouponDetails creates it with the continuation from
 * suspendCoroutine.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.repository.provider

import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.cart.v3.coupon.model.mapper.CouponMapper
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.coupon.Coupon as CouponResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CouponDetailsCallback(private val continuation: Continuation<Coupon>) :
    ApiCallback<CouponResponse>() {
    /**
     * A null body goes to onError(null), so the waiting coroutine is resumed with an exception
     * rather than left suspended.
     */
    override fun onSuccess(response: CouponResponse?) {
        response?.let {
            val coupon = CouponMapper.mapResponseToCoupon(it)
            continuation.resume(coupon)
        } ?: onError(null)
    }

    /**
     * The error is null when it comes from onSuccess, so it goes through ApiError.ensureNonNull
     * before being turned into an exception.
     */
    override fun onError(error: ApiError?) {
        continuation.resumeWithException(ApiError.ensureNonNull(error).toException())
    }
}
