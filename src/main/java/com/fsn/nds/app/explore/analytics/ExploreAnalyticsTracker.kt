package com.fsn.nds.app.explore.analytics

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evleno.explore.infrastructure.analytics.AnalyticsEvent

/**
 * Holds the server event types the consumer lets through, plus the Gson instance the consumer uses
 * to bind payloads.
 */
class ExploreAnalyticsTracker {
    /**
     * Holds server type strings from AnalyticsEvent.EventType. Any event type not added in init
     * fails AnalyticsEventConsumer.test.
     */
    val serverEvents: HashSet<String> = HashSet()
    val cache: HashMap<String, Any> = HashMap()
    val gson: Gson = GsonBuilder().create()

    init {
        this.serverEvents.add(AnalyticsEvent.EventType.FeedPageViewEvent.serverValue)
        this.serverEvents.add(AnalyticsEvent.EventType.PostWatchEvent.serverValue)
        this.serverEvents.add(AnalyticsEvent.EventType.InfluencerProfilePageViewEvent.serverValue)
        this.serverEvents.add(AnalyticsEvent.EventType.PostLikedEvent.serverValue)
        this.serverEvents.add(AnalyticsEvent.EventType.PostUnlikedEvent.serverValue)
        this.serverEvents.add(AnalyticsEvent.EventType.PostSharedEvent.serverValue)
        this.serverEvents.add(AnalyticsEvent.EventType.PostSavedEvent.serverValue)
        this.serverEvents.add(AnalyticsEvent.EventType.PostUnSavedEvent.serverValue)
        this.serverEvents.add(AnalyticsEvent.EventType.PostMutedEvent.serverValue)
        this.serverEvents.add(AnalyticsEvent.EventType.PostUnMutedEvent.serverValue)
        this.serverEvents.add(AnalyticsEvent.EventType.InfluencerFollowedEvent.serverValue)
        this.serverEvents.add(AnalyticsEvent.EventType.InfluencerUnFollowEvnet.serverValue)
        this.serverEvents.add(AnalyticsEvent.EventType.FeedFiltersClickedEvent.serverValue)
    }
}
