/*
 * Deeplink router for the Google deep link source: startRouting goes straight to the base
 * handler's proceed, and route data comes from a caller-assigned field.
 */
package com.fsn.nds.app.routes.deeplink.core

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.routes.deeplink.navigators.AbstractNavigatorActivity

class GoogleDeeplinkRouter(
    activity: AppCompatActivity,
    intent: Intent,
    currentPage: EventTracker.PageType
) : UriDataHandler(activity, intent, currentPage) {

    override fun startRouting() {
        super.proceed()
    }

    /**
     * Assigned from outside; while it stays null, getRouteData returns a new empty RouteData
     * instead of null.
     */
    @JvmField
    var routeData: RouteData? = null


    override fun getNavigator(): AbstractNavigatorActivity.DeeplinkSource {
        return AbstractNavigatorActivity.DeeplinkSource.GOOGLE_DEEP_LINK
    }

    override fun getRouteData(): RouteData {
        return routeData ?: RouteData()
    }
}
