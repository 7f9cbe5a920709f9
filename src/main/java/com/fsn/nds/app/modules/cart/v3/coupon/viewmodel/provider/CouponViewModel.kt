/*
 * Serves the coupon screens: fetchCoupons loads the list through CouponRepository, adds expiry
 * details from remote config when that feature is on, and publishes Loading then Success or
 * Failure on a LiveData that is also exposed as a flow. The detail methods fetch one coupon by id
 * and copy over fields the caller already holds, returning either a LiveData or a flow that stops
 * after two states. Setting action stores it, emits it on couponNav, and is read back through
 * source. The remaining methods post Event values for selection, apply and loader signals.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.viewmodel.provider

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.fsn.nds.R
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupons
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.cart.v3.coupon.repository.provider.CouponRepository
import com.fsn.nds.app.modules.cart.v3.coupon.viewmodel.CouponViewModelApi
import com.fsn.nds.app.objects.ExpiryDetails
import com.fsn.nds.app.objects.RemoteConfig.CouponConfig
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel
import com.fsn.nds.app.utils.text.SpanTextUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class CouponViewModel(application: Application) :
    LifeCycleOwnerViewModel(application), CouponViewModelApi {

    /**
     * The copied list holds the same coupon objects, so the caller's coupons get expiryDetails set
     * too. The input comes back untouched when it is empty, no config exists or the feature is
     * disabled.
     */
    fun applyExpiryDetails(
        couponList: List<Coupon>,
        isApplicable: Boolean,
    ): List<Coupon> {
        val config = CouponConfig.Helper.getCouponExpiry()
        if (couponList.isEmpty() || config == null || !CouponConfig.Helper.isCouponExpiryEnabled()) return couponList
        val updatedCouponList = couponList.toMutableList()
        updatedCouponList.forEach { coupon ->
            val expiry = coupon.expiryEpoch
            // Only lists passed with isApplicable true can show a countdown timer.
            val timerThreshold = if (isApplicable) config.getTimerThresholdSeconds() else null
            val validityThreshold = config.getValidityThresholdDays()
            // Expiry is in epoch seconds and is compared with the current time in seconds. For
            // example, a 3-day validity threshold is 259200 seconds, so a coupon expiring 200000
            // seconds from now gets validity text.
            val expiryDetails = if (expiry != null && expiry > 0) {
                val showTimer =
                    timerThreshold != null && (expiry - System.currentTimeMillis() / 1000) <= timerThreshold
                val showValidity =
                    (expiry - System.currentTimeMillis() / 1000) <= (validityThreshold * 24 * 60 * 60)
                val expiredText = getApplication<Application>().getString(R.string.label_coupon_expired)
                ExpiryDetails(
                    expiryInMillis = if (showTimer) (expiry * 1000) else 0L, // convert seconds -> ms
                    validityText = if (showValidity) "Validity: " + SpanTextUtils.formatDate(
                        "d'\$ord' MMM yyyy",
                        expiry
                    ) else null,
                    prefixText = getApplication<Application>().getString(R.string.text_expires_in_prefix),
                    expiryText = expiredText
                )
            } else {
                // A missing or non-positive expiry clears any expiryDetails set earlier.
                null
            }
            coupon.expiryDetails = expiryDetails
        }
        return updatedCouponList
    }

    override fun loadCouponDetails(coupon: Coupon): MutableLiveData<Result<Coupon>> {
        // A new LiveData on each call keeps observers of an earlier coupon from receiving this
        // result.
        couponDetails = MutableLiveData()
        couponDetails.value = Result.Loading()
        viewModelScope.launch {
            try {
                val couponDetailsData =
                    repository.fetchCouponDetails(couponId = coupon.couponId.toString())
                // The details response is overwritten with the list coupon's discount, status and
                // expiry, since expiry details are only computed in applyExpiryDetails.
                couponDetailsData.discount = coupon.discount
                couponDetailsData.status = coupon.status
                couponDetailsData.expiryDetails = coupon.expiryDetails
                couponDetails.value = Result.Success(couponDetailsData)
            } catch (e: Exception) {
                couponDetails.value = Result.Failure(e)
            }

        }
        return couponDetails
    }

    override fun fetchCouponById(id: String): Flow<Result<Coupon>> {
        // The state starts at Loading, and the fetch replaces it with Success or Failure.
        val state: MutableStateFlow<Result<Coupon>> = MutableStateFlow(Result.Loading())
        viewModelScope.launch {
            try {
                val couponDetailsData = repository.fetchCouponDetails(couponId = id)
                // With no list coupon to copy from, the discount is set to zero.
                couponDetailsData.discount = 0.0
                state.value = Result.Success(couponDetailsData)
            } catch (e: Exception) {
                state.value = Result.Failure(e)
            }
        }
        // the loading state followed by the result
        return state.take(2)
    }

    private lateinit var couponDetails: MutableLiveData<Result<Coupon>>
    override val selectedCouponEvent =
        MutableLiveData<Event<Coupon>>()
    override var action: Action? = null
        set(value) {
            field = value
            if (value != null) navActions.tryEmit(value)
        }
    /**
     * The setter only runs after construction, so this flow exists before any emit.
     */
    private val navActions = MutableSharedFlow<Action>(extraBufferCapacity = 1)
    override val couponNav: Flow<Action> = navActions
    /**
     * Any other action type, or no action, gives a null source.
     */
    override val source: Action.Source?
        get() {
            return when (action) {
                is Action.Apply -> (action as Action.Apply).source
                is Action.Remove -> (action as Action.Remove).source
                is Action.ViewDetails -> (action as Action.ViewDetails).source
                else -> null

            }
        }
    /**
     * The repository receives this view model as its second argument.
     */
    private val repository: CouponRepository = CouponRepository(getApplication(), this)

    private val coupons = MutableLiveData<Result<Coupons>>()
    /**
     * A collector starting late still gets the latest value the LiveData holds.
     */
    override val couponList: Flow<Result<Coupons>> = coupons.asFlow()

    override val couponAppliedEvent = MutableLiveData<Event<Boolean>>()
    override val loaderEvent = MutableLiveData<Event<Boolean>>()


    override fun selectCoupon(coupon: Coupon) {
        selectedCouponEvent.value = Event(coupon)
    }

    override fun refreshCouponDetails(lastState: Coupon): Flow<Result<Coupon>> {
        val state: MutableStateFlow<Result<Coupon>> = MutableStateFlow(Result.Loading())
        viewModelScope.launch {
            try {
                val couponDetails =
                    repository.fetchCouponDetails(couponId = lastState.couponId.toString())
                // Unlike loadCouponDetails, the status comes from the response, not from the last
                // state.
                couponDetails.discount = lastState.discount
                couponDetails.expiryDetails = lastState.expiryDetails
                state.value = Result.Success(couponDetails)
            } catch (e: Exception) {
                state.value = Result.Failure(e)
            }
        }
        // the loading state followed by the result
        return state.take(2)
    }

    override fun fetchCoupons(): MutableLiveData<Result<Coupons>> {
        // Loading is set before the launch, so observers see it first. Setting value this way
        // needs the main thread.
        coupons.value = Result.Loading()
        viewModelScope.launch {
            try {
                val couponsData = repository.fetchCoupons()
                val updatedCoupons = Coupons(
                    appliedCoupons = applyExpiryDetails(couponsData.appliedCoupons!!, true),
                    applicableCoupons = applyExpiryDetails(couponsData.applicableCoupons!!, true),
                    nonApplicableCoupons = applyExpiryDetails(
                        couponsData.nonApplicableCoupons!!,
                        false
                    )
                )
                coupons.value = Result.Success(updatedCoupons)
            } catch (e: Exception) {
                coupons.value = Result.Failure(e)
            }
        }
        return coupons
    }

    override fun notifyCouponApplied() {
        // The same LiveData is exposed as cartResource.
        couponAppliedEvent.value = Event(true)
    }

    override fun showLoader() {
        loaderEvent.value = Event(true)
    }
}
