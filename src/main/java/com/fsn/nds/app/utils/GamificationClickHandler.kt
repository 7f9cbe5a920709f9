package com.fsn.nds.app.utils

import android.content.Context
import com.fsn.nds.app.widgets.gamification.GamificationEvent

/**
 * Event callback of the gamification coupon component set up by setContentGamificationCoupon:
 * kind 0 serves GamificationCouponComponentV2, kind 1 the original component. Each event
 * (accepted, dismissed, login with a coupon name) goes to [onEvent], the host's handler; the
 * component's "already dismissed" question is answered false, so it stays shown.
 */
class GamificationClickHandler(
    private val onEvent: (Any?) -> Unit,
    private val context: Context,
    private val kind: Int,
) : (GamificationEvent) -> Boolean {
    override fun invoke(event: GamificationEvent): Boolean {
        onEvent(event)
        return false
    }
}
