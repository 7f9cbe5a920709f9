/*
 * Models the user actions that coupon and offer screens can raise as one closed set, so a `when`
 * over Action must handle every case. Each case carries only the data its handler needs, and most
 * also carry a Source naming the screen or widget that raised it.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.model

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.fsn.nds.app.objects.BestOffers
import com.fsn.nds.app.objects.PDPOffer

import kotlinx.android.parcel.Parcelize

sealed class Action {
    /**
     * pos has no default but follows the defaulted source, so a caller that omits source must pass
     * pos by name.
     */
    @StabilityInferred(parameters = 0)
    data class ViewOfferDetails(
        val offer: PDPOffer,
        val source: Source = Source.Unknown,
        val pos: Int
    ) : Action()

    @StabilityInferred(parameters = 0)
    data class ViewBestOfferDetails(val offer: BestOffers) : Action()

    sealed class Source : Parcelable {
        @StabilityInferred(parameters = 0)
        @Parcelize
        object Unknown : Source()

        @StabilityInferred(parameters = 0)
        @Parcelize
        object CouponList : Source()

        @StabilityInferred(parameters = 0)
        @Parcelize
        object CouponDetails : Source()

        @StabilityInferred(parameters = 0)
        @Parcelize
        object CartCouponList : Source()

        @StabilityInferred(parameters = 0)
        @Parcelize
        object CartCouponDetails : Source()

        @StabilityInferred(parameters = 0)
        @Parcelize
        object CartCouponWidget : Source()

        @StabilityInferred(parameters = 0)
        @Parcelize
        object InputField : Source()

        @StabilityInferred(parameters = 0)
        @Parcelize
        object PDP : Source()

        @StabilityInferred(parameters = 0)
        @Parcelize
        object ViewBestOfferDetails : Source()
    }

    @StabilityInferred(parameters = 0)
    data class ViewOffers(val coupon: Coupon, val pos: Int) : Action()

    /**
     * Apply and Remove have no default Source, so every caller must state where the action came
     * from.
     */
    @StabilityInferred(parameters = 0)
    data class Apply(val coupon: Coupon, val source: Source) : Action()

    @StabilityInferred(parameters = 0)
    data class Remove(val coupon: Coupon, val source: Source) : Action()

    @StabilityInferred(parameters = 0)
    data class Copy(val coupon: Coupon, val pos: Int) : Action()

    /**
     * Carries a raw coupon string, not a Coupon.
     */
    @StabilityInferred(parameters = 0)
    data class CopyBestOfferCoupon(val coupon: String) : Action()

    @StabilityInferred(parameters = 0)
    data class ViewDetails(
        val coupon: Coupon,
        val source: Source = Source.Unknown,
        val position: Int = 0
    ) : Action()

    @StabilityInferred(parameters = 0)
    data class ViewMoreCoupons(
        val source: Source = Source.Unknown,
    ) : Action()

    /**
     * Defaults to CouponList, unlike the Unknown default used by the other actions.
     */
    @StabilityInferred(parameters = 0)
    data class Login(
        val source: Source = Source.CouponList
    ) : Action()
}
