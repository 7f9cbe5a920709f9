/*
 * Web page that takes its URL from the arguments or falls back to the fit-advisor page on the
 * current environment host. It registers itself as the bridge's FitCode handler. When a UUID
 * arrives it is stored on the user. If this screen was opened from the FitCode page it returns
 * RESULT_OK, which that page answers by reloading. Otherwise it opens the FitCode screen. In both
 * cases the activity finishes.
 */
package com.fsn.nds.app.modules.fitCode

import android.app.Activity
import android.content.Intent
import com.fsn.nds.app.WebBridge
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.fragments.BaseWebFragment
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.api.ApiConfig

class FitCodeWebViewFragment : BaseWebFragment(), FitCodeCallback {

    companion object {
        private const val defaultValue = 0
    }

    override fun getBaseUrl(): String {
        return arguments?.getString("FitCodeWebViewFragment.url")
            ?: ("https://" + ApiConfig.environment.host + "/fit-advisor/index.html")
    }

    override fun onClose() {
        activity?.finish()
    }

    override fun onUuidReceived(uuid: String) {
        // A blank UUID is ignored and the activity stays open.
        if (uuid.isBlank()) return
        User.getInstance(context).setUUID(context, uuid)
        activity?.let {
            // Only a caller on FitCodePage gets a result. Any other caller is sent on to a new
            // FitCode screen.
            if (EventTracker.PageType.FitCodePage == previousPage) {
                it.setResult(Activity.RESULT_OK, Intent())
            } else {
                startActivity(ScreenRouter.createFitCodeIntent(context, EventTracker.PageType.FitCodeWebView))
            }

            it.finish()
        }

    }

    override fun onPageStart2() {
        CrashlyticsLog.recordException(RuntimeException("Unable to set FitCode - Cookie"))
    }

    override fun onPageFinish() {
        reload()
    }

    override fun getAnalyticsPage(): EventTracker.PageType {
        return EventTracker.PageType.FitCodeWebView
    }

    override fun createJsInterface(): WebBridge {
        return WebBridge(activity = activity, fitCodeHandler = this)
    }

    override fun getCurrentPage() = EventTracker.PageType.FitCodeWebView
    override fun resetState() {}
    override fun loadGuestPage() {
        reload()
    }
}
