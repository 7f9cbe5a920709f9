package com.fsn.nds.app.explore

import com.evleno.explore.infrastructure.analytics.AnalyticsEvent
import com.fsn.nds.app.analytics.tracker.provider.TrackerProvider
import com.fsn.nds.app.explore.analytics.models.RetinaPayload
import java.util.Date
import com.fsn.nds.app.explore.analytics.models.AnalyticsEvent as RetinaEvent

/**
 * Sends the explore events that have a template in AnalyticsEventRegistry to Retina, under the
 * template's event name (page_load, ...), with the SDK payload bound onto RetinaPayload.
 */
class FeedHelper : ExploreTabFeedHelper {
    val registry = AnalyticsEventRegistry()

    override fun isTracked(event: Any?): Boolean =
        event is AnalyticsEvent && registry.eventNames.contains(event.type)

    override fun track(event: AnalyticsEvent) {
        val template = registry.eventMap[event.type] ?: return
        val retinaEvent = RetinaEvent(event.timestamp ?: Date())
        retinaEvent.eventType = event.type
        // A payload that does not bind leaves retinaPayload null.
        retinaEvent.retinaPayload = try {
            registry.gson.fromJson(registry.gson.toJsonTree(event.payload), RetinaPayload::class.java)
        } catch (e: Exception) {
            null
        }
        TrackerProvider.getTracker().trackExploreEvent(template.eventName.name, null, retinaEvent)
    }
}
