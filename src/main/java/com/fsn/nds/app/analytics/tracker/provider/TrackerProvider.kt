/*
 * Keeps one CommonAnalyticsTracker and hands it out as a Tracker2, creating it on the first
 * request and reusing it for every later call.
 */
package com.fsn.nds.app.analytics.tracker.provider

import com.fsn.nds.app.analytics.tracker.provider.common.CommonAnalyticsTracker
import com.fsn.nds.app.analytics.tracker.provider.common.Tracker2

object TrackerProvider {
    private var tracker: CommonAnalyticsTracker? = null

    // Creates the shared tracker lazily on first use
    @JvmStatic
    fun getTracker(): Tracker2 {
        return tracker ?: CommonAnalyticsTracker().also { tracker = it }
    }
}
