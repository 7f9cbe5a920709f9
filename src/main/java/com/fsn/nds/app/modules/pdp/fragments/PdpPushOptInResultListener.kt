package com.fsn.nds.app.modules.pdp.fragments

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.pushoptin.PushOptInFragment

/**
 * Result of the push opt-in sheet the PDP shows after notify-me (as home's PushOptInResultListener and
 * orders' PushOptInResultDispatcher). Other keys are ignored.
 */
class PdpPushOptInResultListener(private val fragment: ProductDescriptionFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey != "PushOptInFragment.show_fragment") return
        val action = PushOptInFragment.resultFromBundle(result)?.action
        if (action is PushOptInFragment.Action.Dismiss) {
            MixpanelEvents.trackEventWithAction("opt_in_closed", "notify_me", fragment.getAnalyticsPage())
        } else if (action is PushOptInFragment.Action.LaunchOptIn) {
            MixpanelEvents.trackEventWithAction("opt_in_button_clicked", "notify_me", fragment.getAnalyticsPage())
            fragment.permissionHelper?.launch()
        }
    }
}
