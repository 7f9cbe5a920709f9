package com.fsn.nds.app.modules.pushoptin

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents

/**
 * Result of the push opt-in sheet, as home's PushOptInResultListener: a dismiss is tracked as
 * "opt_in_closed", a launch as "opt_in_button_clicked" before the permission request runs. [source] is
 * the tracked action (the screen that showed the sheet), [page] its interaction location. Other keys are ignored.
 */
class PushOptInResultHandler(
    private val source: String,
    private val page: () -> EventTracker.PageType,
    private val launchPermission: () -> Unit,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey != "PushOptInFragment.show_fragment") return
        val action = PushOptInFragment.resultFromBundle(result)?.action
        if (action is PushOptInFragment.Action.Dismiss) {
            MixpanelEvents.trackEventWithAction("opt_in_closed", source, page())
        } else if (action is PushOptInFragment.Action.LaunchOptIn) {
            MixpanelEvents.trackEventWithAction("opt_in_button_clicked", source, page())
            launchPermission()
        }
    }
}
