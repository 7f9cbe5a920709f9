/*
 * Router for native-display content whose route data is assigned by the caller to routeData; it
 * reports itself as direct.
 */
package com.fsn.nds.app.routes.deeplink.core

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.routes.deeplink.navigators.AbstractNavigatorActivity

class NativeDisplayRouter(
    activity: AppCompatActivity,
    intent: Intent,
    currentPage: EventTracker.PageType
) : AbstractDeeplinkRouter(activity, intent, currentPage) {

    override fun getNavigator(): AbstractNavigatorActivity.DeeplinkSource {
        return AbstractNavigatorActivity.DeeplinkSource.CLEVER_TAP_NATIVE_DISPLAY
    }

    override fun startRouting() {
        // A null routeData makes startRouting a no-op, so the field must be assigned before this
        // is called.
        if (routeData != null) {
            super.proceed()
        }
    }

    @JvmField
    var routeData: RouteData? = null

    override fun getRouteData(): RouteData {
        return routeData ?: RouteData()
    }

    override fun isDirect(): Boolean = true
}
