package com.fsn.nds.app.explore

import com.evleno.explore.infrastructure.analytics.AnalyticsEvent

/**
 * The explore feed's share of the SDK event stream (ExploreImpl.feedHelper): which events it
 * tracks, and the tracking of one.
 */
interface ExploreTabFeedHelper {
    fun isTracked(event: Any?): Boolean

    fun track(event: AnalyticsEvent)
}
