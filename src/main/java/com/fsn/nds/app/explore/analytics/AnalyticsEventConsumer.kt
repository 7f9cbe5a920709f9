/*
 * Turns a pair of TrackedEvent and payload map into one Mixpanel event. accept converts the
 * loosely typed map into a MixPanelPayload through the tracker's Gson and picks the Mixpanel event
 * name from the ExploreAction. It then fills page-load or click properties according to the
 * EventCategory, adds the common properties and sends the event. test is the filter that selects
 * which bus items qualify, passing only AnalyticsEvents whose type the tracker lists.
 */
package com.fsn.nds.app.explore.analytics

import androidx.core.util.Pair
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.explore.ExploreImpl
import com.fsn.nds.app.explore.analytics.models.MixPanelPayload
import com.evleno.explore.infrastructure.analytics.AnalyticsEvent
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import org.json.JSONObject

/**
 * Implements both RxJava roles so one object can serve as filter and subscriber; it keeps no state
 * of its own and reads serverEvents and gson from the tracker.
 */
class AnalyticsEventConsumer(val tracker: ExploreAnalyticsTracker) : Consumer<Any>,
    Predicate<Any> {
    override fun accept(o: Any) {
        // Any input other than an androidx Pair throws ClassCastException here; the pair is
        // expected in the shape built by ExploreAnalyticsTracker.toTrackedPair.
        val pair = o as Pair<*, *>
        // A null first means the event type had no tracked action, and nothing is sent.
        if (pair.first != null) {
            val exploreAnalyticsParamsMap = pair.second as HashMap<*, *>?
            val trackedEvent = pair.first as TrackedEvent
            var mixPanelPayload: MixPanelPayload?
            try {
                // Round-trips the map through a JSON string so Gson can bind its keys to
                // MixPanelPayload fields; any exception during conversion leaves the payload null,
                // and every later read of it is null-safe.
                mixPanelPayload = tracker.gson.fromJson(
                    tracker.gson.toJsonTree(exploreAnalyticsParamsMap).toString(),
                    MixPanelPayload::class.java
                )
            } catch (e: Exception) {
                mixPanelPayload = null
            }
            val event = trackedEvent.event
            // The when is exhaustive over ExploreAction, so adding a constant there will not
            // compile until a Mixpanel name is chosen here.
            val eventName = when (trackedEvent.event) {
                ExploreAction.POST_PAGE_VIEW ->
                    "explore_post_loads"

                ExploreAction.INFLUENCER_PAGE_VIEW ->
                    "influencer_page_load"

                ExploreAction.EXPLORE_INFLUENCER_UN_FOLLOW, ExploreAction.EXPLORE_INFLUENCER_FOLLOW -> {
                    // Only a followSource whose text is exactly post, case-sensitive, files follow
                    // and unfollow under post interactions; a missing payload or any other source
                    // goes to influencer interactions.
                    if (mixPanelPayload?.followSource != null && "post".contentEquals(
                            mixPanelPayload.followSource.toString()
                        )
                    ) {
                        "explore_post_interaction"
                    } else {
                        "explore_influencer_interaction"
                    }
                }

                ExploreAction.EXPLORE_POST_MUTE, ExploreAction.EXPLORE_POST_UN_MUTE, ExploreAction.EXPLORE_POST_BOOKMARK, ExploreAction.EXPLORE_POST_UN_BOOKMARK, ExploreAction.EXPLORE_POST_LIKE, ExploreAction.EXPLORE_POST_UN_LIKE, ExploreAction.EXPLORE_POST_SHARE ->
                    "explore_post_interaction"

                ExploreAction.FEED_PAGE_VIEW ->
                    "explore_page_loads"

                ExploreAction.EXPLORE_FEED_FILTER_CLICKED ->
                    "stream_filter_click"
            }
            val jSONObject = JSONObject()
            // Written for every event; with org.json a null value removes the key, so absent
            // payload fields are simply left out of the properties.
            jSONObject.put("interaction_location", mixPanelPayload?.entrypoint)
            if (trackedEvent.type === EventCategory.PAGE_LOAD) {
                jSONObject.put("ex_post_id", mixPanelPayload?.postId)
                jSONObject.put("ex_ad_id", mixPanelPayload?.adId)
                jSONObject.put("ex_affiliate_id", mixPanelPayload?.affiliateId)
                jSONObject.put("ex_post_influencer_id", mixPanelPayload?.influencerId)
                jSONObject.put(
                    "ex_post_influencer_followers",
                    mixPanelPayload?.influencerFollowersCount
                )
                jSONObject.put("ex_post_product_ids_list", mixPanelPayload?.productIds)
                // Builds the page name from the action's value, then the postId, then the
                // algorithm: POST_PAGE_VIEW with postId p1 and no config gives
                // ExploreFeed:Post:p1:default, while FEED_PAGE_VIEW with no postId and algorithm
                // trend gives exploreFeed:trend.
                val sb = StringBuilder(event.value)
                if (!mixPanelPayload?.postId.isNullOrEmpty()) {
                    sb.append(":")
                    sb.append(mixPanelPayload?.postId)
                }
                // Influencer page loads skip the algorithm suffix, so postId p1 gives just
                // influencerPage:p1.
                if (trackedEvent.event === ExploreAction.POST_PAGE_VIEW || trackedEvent.event === ExploreAction.FEED_PAGE_VIEW) {
                    // Without a config the page name gets the "default" suffix
                    val pageSuffix = if (ExploreImpl.instance.getExploreConfig() != null) {
                        ExploreImpl.instance.getExploreConfig()?.feedAlgoConfig?.getExploreAlgorithm()
                    } else {
                        "default"
                    }
                    // When a config exists but its algorithm name is null or empty, no suffix is
                    // added at all.
                    if (!pageSuffix.isNullOrEmpty()) {
                        sb.append(":")
                        sb.append(
                            if (ExploreImpl.instance.getExploreConfig() != null) ExploreImpl.instance
                                .getExploreConfig()?.feedAlgoConfig?.getExploreAlgorithm() else "default"
                        )
                    }
                }
                jSONObject.put("page", sb.toString())
                jSONObject.put(
                    "page_type",
                    if (trackedEvent.event === ExploreAction.INFLUENCER_PAGE_VIEW) "influencerPage" else "explorePage"
                )
            } else if (trackedEvent.type === EventCategory.CLICK) {
                jSONObject.put("ex_post_id", mixPanelPayload?.postId)
                jSONObject.put("ex_post_title", mixPanelPayload?.postTitle)
                jSONObject.put("ex_post_type", mixPanelPayload?.postType)
                if (trackedEvent.event === ExploreAction.EXPLORE_FEED_FILTER_CLICKED) {
                    jSONObject.put("filter_name", mixPanelPayload?.tagName)
                }
                // The influencer id goes out on clicks only when the event ended up as
                // explore_influencer_interaction, that is a follow or unfollow whose source is not
                // post.
                if (!mixPanelPayload?.influencerId.isNullOrEmpty() && "explore_influencer_interaction".contentEquals(
                        eventName
                    )
                ) {
                    jSONObject.put("ex_post_influencer_id", mixPanelPayload?.influencerId)
                }
                // EXPLORE_FEED_FILTER_CLICKED has an empty value, so filter clicks carry
                // filter_name but no ex_interaction_type, while a like sends like.
                if (event.value.isNotEmpty()) {
                    jSONObject.put("ex_interaction_type", event.value)
                }
            }
            // Runs for both categories, after the category-specific fields have been written.
            MixpanelEvents.addCommonProperties(jSONObject)
            MixpanelEvents.sendEvent(eventName, jSONObject)
        }
    }

    /**
     * For filtering: o passes only when it is an AnalyticsEvent whose type string is one of the
     * tracker's serverEvents (the bus carries other events too, e.g. ResetEvent).
     */
    override fun test(o: Any) = o is AnalyticsEvent && tracker.serverEvents.contains(o.type)
}
