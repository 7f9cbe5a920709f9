/*
 * Handles the outcomes of the order confirmation push opt-in prompt, chosen by mode. Mode 0
 * records a declined opt-in and mode 1 an accepted one. Any other value asks the push opt-in view
 * model to check permission.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.pushoptin.PushOptInViewModel

class OptInAction (private val activity: RevampOrderConfirmationActivity, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                MixpanelEvents.trackInteractionAction("order_placed", EventTracker.PageType.OrderConfirmation, false, "fromOSPopup")
                PushOptInViewModel.trackPushOptIn(false)
                // Both outcome branches end by offering the app rating, so it follows the prompt
                // whatever the answer.
                activity.showAppRatingIfEligible()
            }
            1 -> {
                // Only the accepted path also reports the status to CleverTap.
                CleverTapEvents.pushOptInStatus(
                    true,
                )
                MixpanelEvents.trackInteractionAction("order_placed", EventTracker.PageType.OrderConfirmation, true, "fromOSPopup")
                PushOptInViewModel.trackPushOptIn(true)
                activity.showAppRatingIfEligible()
            }
            else -> {
                // The !! makes a set pushOptinViewModel a precondition of this mode; if it is
                // null, this line throws NullPointerException.
                activity.pushOptinViewModel!!.checkPermission()
            }
        }
    }
}
