package com.fsn.nds.app.modules.orders

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.orders.fragments.OrderConfirmationFragment
import com.fsn.nds.app.modules.orders.v3.presentation.RevampOrderConfirmationActivity
import com.fsn.nds.app.modules.pushoptin.PushOptInFragment

/**
 * Push opt-in sheet results of the order confirmation screens, as home's PushOptInResultListener:
 * kind 3 is OrderConfirmationFragment, any other kind RevampOrderConfirmationActivity. Other keys are ignored.
 */
class PushOptInResultDispatcher(private val owner: Any, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey != "PushOptInFragment.show_fragment") return
        val action = PushOptInFragment.resultFromBundle(result)?.action
        if (action is PushOptInFragment.Action.Dismiss) {
            MixpanelEvents.trackEventWithAction("opt_in_closed", "order_placed", EventTracker.PageType.OrderConfirmation)
        } else if (action is PushOptInFragment.Action.LaunchOptIn) {
            MixpanelEvents.trackEventWithAction("opt_in_button_clicked", "order_placed", EventTracker.PageType.OrderConfirmation)
            if (kind == 3) (owner as OrderConfirmationFragment).permissionRequest?.launch()
            else (owner as RevampOrderConfirmationActivity).permissionRequester.launch()
        }
    }
}
