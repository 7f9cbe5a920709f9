/*
 * Holds the state the explore analytics pipeline shares: the server event types
 * AnalyticsEventConsumer accepts, a per-type cache of TrackedEvent objects, and the Gson instance
 * used to convert payloads. toTrackedPair maps an AnalyticsEvent to the pair the consumer reads,
 * reusing a cached TrackedEvent after the first lookup of a known type.
 */
package com.fsn.nds.app.explore.analytics

import androidx.core.util.Pair
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evleno.explore.infrastructure.analytics.AnalyticsEvent

class ExploreAnalyticsTracker {
    /**
     * The 13 types added here match the 13 branches of trackedEventFor; a type added here without
     * a branch there would pass the filter but yield a null first, so nothing would be sent.
     */
    val serverEvents: HashSet<String> = HashSet()
    /**
     * Typed Any, but toTrackedPair only ever stores TrackedEvent values in it; it is a plain
     * HashMap with no locking.
     */
    val cache: HashMap<String, Any> = HashMap()
    /**
     * AnalyticsEventConsumer uses this to turn each payload map into a MixPanelPayload.
     */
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

    /**
     * Pairs the event's TrackedEvent (kept in cache by type) with its payload, as
     * AnalyticsEventConsumer reads them; a type with no action gives a null first, which sends
     * nothing.
     */
    fun toTrackedPair(event: AnalyticsEvent): Pair<TrackedEvent?, HashMap<*, *>?> {
        val type = event.type
        // A cache hit returns the stored object; on a miss the result is stored only when
        // non-null, so unknown types are evaluated again on every call and never enter the cache.
        val tracked = cache[type] as TrackedEvent? ?: trackedEventFor(type)?.also { cache[type] = it }
        return Pair(tracked, event.payload)
    }

    /**
     * Saved and unsaved map to the bookmark actions, so they reach Mixpanel with
     * ex_interaction_type bookmark or unbookmark.
     */
    private fun trackedEventFor(type: String?): TrackedEvent? = when (type) {
        // Only the three page-view types are PAGE_LOAD; every other type is CLICK.
        AnalyticsEvent.EventType.FeedPageViewEvent.serverValue -> TrackedEvent(ExploreAction.FEED_PAGE_VIEW, EventCategory.PAGE_LOAD)
        AnalyticsEvent.EventType.PostWatchEvent.serverValue -> TrackedEvent(ExploreAction.POST_PAGE_VIEW, EventCategory.PAGE_LOAD)
        AnalyticsEvent.EventType.InfluencerProfilePageViewEvent.serverValue -> TrackedEvent(ExploreAction.INFLUENCER_PAGE_VIEW, EventCategory.PAGE_LOAD)
        AnalyticsEvent.EventType.PostLikedEvent.serverValue -> TrackedEvent(ExploreAction.EXPLORE_POST_LIKE, EventCategory.CLICK)
        AnalyticsEvent.EventType.PostUnlikedEvent.serverValue -> TrackedEvent(ExploreAction.EXPLORE_POST_UN_LIKE, EventCategory.CLICK)
        AnalyticsEvent.EventType.PostSharedEvent.serverValue -> TrackedEvent(ExploreAction.EXPLORE_POST_SHARE, EventCategory.CLICK)
        AnalyticsEvent.EventType.PostSavedEvent.serverValue -> TrackedEvent(ExploreAction.EXPLORE_POST_BOOKMARK, EventCategory.CLICK)
        AnalyticsEvent.EventType.PostUnSavedEvent.serverValue -> TrackedEvent(ExploreAction.EXPLORE_POST_UN_BOOKMARK, EventCategory.CLICK)
        AnalyticsEvent.EventType.PostMutedEvent.serverValue -> TrackedEvent(ExploreAction.EXPLORE_POST_MUTE, EventCategory.CLICK)
        AnalyticsEvent.EventType.PostUnMutedEvent.serverValue -> TrackedEvent(ExploreAction.EXPLORE_POST_UN_MUTE, EventCategory.CLICK)
        AnalyticsEvent.EventType.InfluencerFollowedEvent.serverValue -> TrackedEvent(ExploreAction.EXPLORE_INFLUENCER_FOLLOW, EventCategory.CLICK)
        AnalyticsEvent.EventType.InfluencerUnFollowEvnet.serverValue -> TrackedEvent(ExploreAction.EXPLORE_INFLUENCER_UN_FOLLOW, EventCategory.CLICK)
        AnalyticsEvent.EventType.FeedFiltersClickedEvent.serverValue -> TrackedEvent(ExploreAction.EXPLORE_FEED_FILTER_CLICKED, EventCategory.CLICK)
        else -> null
    }
}
