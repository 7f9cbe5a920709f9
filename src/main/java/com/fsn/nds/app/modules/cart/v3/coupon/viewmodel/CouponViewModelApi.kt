package com.fsn.nds.app.modules.cart.v3.coupon.viewmodel

import androidx.lifecycle.MutableLiveData
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupons
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import kotlinx.coroutines.flow.Flow

/**
 * Coupon list, detail, apply and loader state for the coupon screens; list and detail results go
 * through Result, one-off signals through Event.
 */
interface CouponViewModelApi {
    fun fetchCoupons(): MutableLiveData<Result<Coupons>>
    var action: Action?
    fun fetchCouponById(id: String): Flow<Result<Coupon>>
    fun loadCouponDetails(coupon: Coupon): MutableLiveData<Result<Coupon>>
    fun selectCoupon(coupon: Coupon)
    /**
     * The returned detail keeps the amount and expiry details of lastState.
     */
    fun refreshCouponDetails(lastState: Coupon): Flow<Result<Coupon>>
    fun notifyCouponApplied()
    fun showLoader()
    val source: Action.Source?
    val couponAppliedEvent: MutableLiveData<Event<Boolean>>
    /** The coupon-applied signal as the address list observes it (back-navigation on apply). */
    val cartResource: MutableLiveData<Event<Boolean>>
        get() = couponAppliedEvent
    val loaderEvent: MutableLiveData<Event<Boolean>>
    val selectedCouponEvent: MutableLiveData<Event<Coupon>>
    /** Every action set through [action], for the coupon page to route. */
    val couponNav: Flow<Action>
    /** The results of fetchCoupons, as a flow. */
    val couponList: Flow<Result<Coupons>>
}
