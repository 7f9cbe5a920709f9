/*
 * A click handler for a locked coupon state. It sets loading, stores its index, loads the coupon
 * detail for that index, then sends a locked_state_clicked analytics event.
 */
package com.fsn.nds.app.widgets.gamification

import androidx.compose.runtime.MutableState
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.authentication.v2.viewmodel.CouponDataSource
import com.fsn.nds.app.objects.RemoteConfig.CouponGamificationConfig.CouponDetail
import org.json.JSONObject

/**
 * Handles locked state CTA click logic.
 */
internal class LockedStateClickAction(
    private val index: Int,
    private val viewModel: CouponDataSource,
    private val userType: Int,
    private val interactionLocation: String,
    private val loadingState: MutableState<Boolean>,
    private val countState: MutableState<Int>,
    private val detailState: MutableState<CouponDetail?>,
) : () -> Unit {
    override fun invoke() {
        loadingState.value = true
        // Unlike the refresh action, guests get no special key here; the index is used as it is.
        countState.value = index

        detailState.value = viewModel.findCouponDetail(
            viewModel.getGamificationConfig()?.couponMapping,
            countState.value
        )
        val properties = JSONObject()
            .put("ioc_user_type", userType)
            .put("locked_state_type", countState.value + 1)
            .put("interaction_location", interactionLocation)
        // Common properties are added to the same object before sending, so they travel with this
        // event.
        MixpanelEvents.addCommonProperties(properties)
        MixpanelEvents.sendEvent("locked_state_clicked", properties)
    }
}
