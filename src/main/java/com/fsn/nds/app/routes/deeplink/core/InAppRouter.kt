/*
 * Handles taps on bottom in-app notifications. Route data is parsed from JSON in the BUNDLE intent
 * extra, and its title is replaced by its bottomInApp field. startRouting records a click event
 * and then calls dismiss; proceed is never called, and isDirect reports false.
 */
package com.fsn.nds.app.routes.deeplink.core

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.routes.deeplink.navigators.AbstractNavigatorActivity
import com.fsn.nds.infrastructure.api.GsonHelper

class InAppRouter(
    activity: AppCompatActivity,
    intent: Intent,
    currentPage: EventTracker.PageType
) : AbstractDeeplinkRouter(activity, intent, currentPage) {

    override fun getNavigator(): AbstractNavigatorActivity.DeeplinkSource {
        return AbstractNavigatorActivity.DeeplinkSource.IN_APP_NOTIFICATION
    }

    override fun getRouteData(): RouteData {
        val intent = this.intent
        if (intent != null && intent.hasExtra("BUNDLE")) {
            val gsonHelper = GsonHelper.getInstance()
            val json = intent.getStringExtra("BUNDLE")
            // A payload that cannot be parsed falls back to an empty RouteData
            val routeData: RouteData? = try {
                gsonHelper.fromJson(RouteData::class.java, json) as RouteData?
            } catch (e: Exception) {
                null
            }
            // Example: a payload whose bottomInApp is X yields RouteData with title X; a null
            // parse result or a failed parse yields an empty RouteData.
            return routeData?.apply {
                title = bottomInApp
            } ?: RouteData()
        }
        return RouteData()
    }

    override fun startRouting() {
        // getRouteData parses the extra again on every call, so this tracked value comes from a
        // fresh parse.
        MixpanelEvents.trackBottomInAppClick(getRouteData().bottomInApp)
        dismiss()
    }

    override fun isDirect(): Boolean = false
}
