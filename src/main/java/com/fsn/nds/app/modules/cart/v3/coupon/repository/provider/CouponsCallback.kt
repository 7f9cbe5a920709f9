/*
 * Bridges a coupon-list ApiCallback into a suspended coroutine. A non-null response is mapped
 * through CouponsMapper and resumes the continuation. A null response or an API error resumes the
 * continuation with an exception. fetchCoupons creates it with its suspendCoroutine continuation.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.repository.provider

import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupons
import com.fsn.nds.app.modules.cart.v3.coupon.model.mapper.CouponsMapper
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.coupon.Coupons as CouponList
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CouponsCallback(private val continuation: Continuation<Coupons>) :
    ApiCallback<CouponList>() {
    override fun onSuccess(response: CouponList?) {
        response?.let {
            // A new mapper per response is enough because CouponsMapper holds no per-call state.
            val coupons = CouponsMapper().mapToObject(it)
            continuation.resume(coupons)
        } ?: onError(null)
    }

    /**
     * When this is reached from onSuccess, the error is null and ApiError.ensureNonNull handles
     * it.
     */
    override fun onError(error: ApiError?) {
        continuation.resumeWithException(ApiError.ensureNonNull(error).toException())
    }
}
