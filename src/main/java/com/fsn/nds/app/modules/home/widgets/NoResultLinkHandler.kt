/*
 * Opens a link tapped on the no-result page by passing it as intent data to the native deep-link
 * router, using the fragment's activity. Null links are ignored.
 */
package com.fsn.nds.app.modules.home.widgets

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.routes.deeplink.core.NativeDeeplinkRouter
import com.fsn.nds.infrastructure.CrashlyticsLog

class NoResultLinkHandler(val _fragment: NoResultFragment) : NoResultFragment.LinkClickListener {

    override fun onLinkClick(link: String?) {
        if (link != null) {
            try {
                val ndlaunch = NativeDeeplinkRouter(
                    _fragment.getActivity() as AppCompatActivity?,
                    Intent().setData(Uri.parse(link)),
                    EventTracker.PageType.NoResultLandingPage
                )
                ndlaunch.startRouting()
            } catch (e: Exception) {
                // Any exception from parsing or routing is recorded and not thrown, so a failed
                // link leaves the page as it was.
                CrashlyticsLog.recordException(e)
            }
        }
    }


}
