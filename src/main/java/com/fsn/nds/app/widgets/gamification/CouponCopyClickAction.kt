/*
 * A click handler for a coupon CTA. It reads the coupon either directly or from Compose state,
 * logs an analytics click and reports a LoginCallback. The private mode value, set by the public
 * constructor that was chosen, tells invoke how to read source.
 */
package com.fsn.nds.app.widgets.gamification

import androidx.compose.runtime.MutableState
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.objects.RemoteConfig.CouponGamificationConfig.CouponDetail

/**
 * Handles coupon copy/login CTA click logic.
 */
internal class CouponCopyClickAction private constructor(
    private val mode: Int,
    private val isLoggedIn: Boolean,
    private val location: String,
    private val couponId: Int,
    private val onCallback: (GamificationEvent) -> Unit,
    private val source: Any?, // CouponDetail or MutableState<CouponDetail?>
) : () -> Unit {

    /**
     * Mode 0: the coupon detail is captured as it is at construction time.
     */
    constructor(
        isLoggedIn: Boolean,
        couponDetail: CouponDetail?,
        location: String,
        couponId: Int,
        onCallback: (GamificationEvent) -> Unit,
    ) : this(0, isLoggedIn, location, couponId, onCallback, couponDetail)

    /**
     * Mode 1: the state is read at click time, so later changes to selectedCoupon are seen.
     */
    constructor(
        isLoggedIn: Boolean,
        interactionLocation: String,
        couponId: Int,
        callback: (GamificationEvent) -> Unit,
        selectedCoupon: MutableState<out CouponDetail?>,
    ) : this(1, isLoggedIn, interactionLocation, couponId, callback, selectedCoupon)

    override fun invoke() {
        val coupon = if (mode == 0) {
            source as CouponDetail?
        } else {
            (source as MutableState<CouponDetail?>).value
        }
        // The action label depends only on isLoggedIn: "copy" for logged-in users, "login"
        // otherwise. A missing coupon gives an empty name.
        MixpanelEvents.trackGamificationCtaClick(
            couponId,
            if (isLoggedIn) "copy" else "login",
            coupon?.couponName ?: "",
            location
        )
        // The callback gets a LoginCallback in both cases, carrying the coupon name or an empty
        // string.
        onCallback(GamificationEvent.LoginCallback(coupon?.couponName ?: ""))
    }
}
