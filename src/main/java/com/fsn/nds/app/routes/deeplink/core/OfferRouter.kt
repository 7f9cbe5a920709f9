/*
 * Routes taps on offers, using route data assigned by the caller and adding site-navigation
 * tracking to the page state. Routing proceeds only when routeData is set, and the router reports
 * itself as direct.
 */
package com.fsn.nds.app.routes.deeplink.core

import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.routes.deeplink.navigators.AbstractNavigatorActivity

class OfferRouter(
    activity: AppCompatActivity,
    intent: Intent,
    currentPage: EventTracker.PageType
) : AbstractDeeplinkRouter(activity, intent, currentPage) {

    override fun getNavigator(): AbstractNavigatorActivity.DeeplinkSource {
        return AbstractNavigatorActivity.DeeplinkSource.OFFER
    }

    override fun getPageState(): PageTrackingData.PageState {
        val pageState = PageTrackingData.PageState(currentPage).apply {
            // Example: title Sale at selectedCarouselPosition 0 gives the label
            // TopOfferStrip:Sale:1, with the position shifted to one-based. When routeData is
            // null, the page state carries no navigation meta.
            routeData?.also { routeData ->
                MixpanelEvents.putSiteNavigationMeta(this, "TopOfferStrip", "TopOfferStrip:${routeData.title}:${routeData.selectedCarouselPosition + 1}")
            }
        }
        return pageState
    }

    /**
     * With no routeData assigned, proceed is never called.
     */
    override fun startRouting() {
        if (routeData != null) {
            proceed()
        }
    }

    @JvmField
    var routeData: RouteData? = null

    override fun getRouteData(): RouteData {
        return this.routeData ?: RouteData()
    }

    override fun isDirect(): Boolean = true
}
