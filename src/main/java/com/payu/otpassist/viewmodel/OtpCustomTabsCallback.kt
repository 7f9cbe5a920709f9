package com.payu.otpassist.viewmodel

import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback

/**
 * Relays Custom Tabs events into the view model's state.
 */
class OtpCustomTabsCallback(val viewModel: OtpAssistViewModel) : CustomTabsCallback() {

    override fun extraCallback(callbackName: String, args: Bundle?) {
        super.extraCallback(callbackName, args)
        // Only an exact "onOpenInBrowser" event name sets the flag, and nothing here ever clears
        // it.
        if (callbackName == "onOpenInBrowser") {
            viewModel.openedInBrowser = true
        }
    }

    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        // The raw navigation event code is stored as retryIndex, overwriting the previous value on
        // each event.
        viewModel.retryIndex = navigationEvent
    }
}
