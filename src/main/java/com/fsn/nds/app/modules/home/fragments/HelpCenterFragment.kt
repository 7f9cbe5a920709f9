/*
 * Shows a help-center web page whose URL comes from the "bundle_url" argument, or is empty when
 * that argument is absent, and reloads the page once after the first load finishes.
 */
package com.fsn.nds.app.modules.home.fragments

import com.fsn.nds.app.utils.fragments.BaseWebFragment
import com.fsn.nds.infrastructure.CrashlyticsLog

class HelpCenterFragment : BaseWebFragment() {

    companion object {}

    override fun getBaseUrl(): String = arguments?.getString("bundle_url", "") ?: ""

    /**
     * Set on the first finished load, so the reload it triggers does not cause another one.
     */
    private var reloadedOnFinish = false

    override fun resetState() {}

    override fun onPageStart2() {
        CrashlyticsLog.recordException(RuntimeException("Unable to set HelpCenter - Cookie"))
    }

    override fun onPageFinish() {
        if (!reloadedOnFinish) {
            reloadedOnFinish = true
            reload()
        }
    }

    override fun loadGuestPage() {
        reload()
    }
}
