/*
 * Native "fitcode" page whose config carries the stored user UUID. openFitCode opens the FitCode
 * web view for a result. When that screen returns RESULT_OK, the page is reloaded so it is rebuilt
 * with the newly stored UUID.
 */
package com.fsn.nds.app.modules.fitCode

import android.app.Activity
import android.content.Intent
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.home.widgets.NdnWrapperFragment
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.ScreenRouter
import com.evleno.ndn_sdk.config.AppConfig3

class FitCodeEntryFragment : NdnWrapperFragment() {

    override fun getCurrentPage() = EventTracker.PageType.FitCodePage
    override fun getPageType() = "fitcode"
    override fun getAnalyticsPage(): EventTracker.PageType = EventTracker.PageType.FitCodePage

    override fun createPageConfigBuilder(pageType: String?): AppConfig3.Builder {
        val config = super.createPageConfigBuilder(pageType)
        config.uuid = User.getInstance(context).getUuid()
        return config
    }

    override fun openFitCode(url: String?) {
        // A null or blank URL opens nothing.
        if (url.isNullOrBlank()) return
        val intent = ScreenRouter.createFitCodeWebViewIntent(context, url, EventTracker.PageType.FitCodePage)
        // Request code 212 must match the check in onActivityResult.
        startActivityForResult(intent, 212)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == 212)
            reloadPage("fitcode")
    }
}
