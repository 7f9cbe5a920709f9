/*
 * Builds, once per instance, a lookup table from dotted user-action keys to prebuilt ExploreEvent
 * descriptors, and offers a helper that reads a map value as a string. The init block fills
 * eventMap with 29 entries. Five are page_load events that differ only in their PageSource, each
 * with the Load action. The rest each have their own EventName and an action but no page source.
 * eventNames exposes the current key set, gson is ready once construction finishes, and nothing in
 * this class sends events: callers look them up by key.
 */
package com.fsn.nds.app.explore

import com.fsn.nds.app.explore.analytics.ExploreEvent
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class AnalyticsEventRegistry {
    /**
     * Public and mutable, so entries can be added or replaced after init; a later put under an
     * existing key overwrites the earlier value, since a HashMap keeps one value per key.
     */
    val eventMap: HashMap<String, ExploreEvent> = HashMap()
    /**
     * Declared without an initializer, so Kotlin requires the init block to assign it exactly
     * once; it is assigned last, after the map is filled.
     */
    val gson: Gson
    /**
     * Recomputed on each read as a view of eventMap's keys, so it reflects later additions or
     * removals rather than a snapshot taken at construction.
     */
    val eventNames: Set<String>
        get() = eventMap.keys

    init {
        // Every entry follows the same steps: a Builder fixed to one EventName, optional fields
        // set inside apply, then build() copies them into a new ExploreEvent; no builder is reused
        // for a second entry.
        val builder = ExploreEvent.Builder(ExploreEvent.EventName.page_load).apply {
            this.pageSource = ExploreEvent.PageSource.post
            this.action = ExploreEvent.ActionType.Load
        }
        // Lookup is by exact string, so a caller must use this key text precisely; the feed,
        // profile and saved-post page entries below use pageview where this one uses view.
        eventMap["user.view.post"] = builder.build()

        // Same as the post entry except for PageSource.feed; the five page_load entries are told
        // apart only by their page source.
        val exploreEventBuilder = ExploreEvent.Builder(ExploreEvent.EventName.page_load).apply {
            this.pageSource = ExploreEvent.PageSource.feed
            this.action = ExploreEvent.ActionType.Load
        }
        eventMap["user.pageview.feed"] = exploreEventBuilder.build()
        
        val exploreEventBuilder2 = ExploreEvent.Builder(ExploreEvent.EventName.page_load).apply {
            this.pageSource = ExploreEvent.PageSource.tag_landing
            this.action = ExploreEvent.ActionType.Load
        }
        eventMap["user.view.tagslanding"] = exploreEventBuilder2.build()
        
        val exploreEventBuilder3 = ExploreEvent.Builder(ExploreEvent.EventName.page_load).apply {
            this.pageSource = ExploreEvent.PageSource.influencer
            this.action = ExploreEvent.ActionType.Load
        }
        eventMap["user.pageview.profilepage"] = exploreEventBuilder3.build()
        
        val exploreEventBuilder4 = ExploreEvent.Builder(ExploreEvent.EventName.page_load).apply {
            this.pageSource = ExploreEvent.PageSource.saved_post
            this.action = ExploreEvent.ActionType.Load
        }
        eventMap["user.pageview.savedpost"] = exploreEventBuilder4.build()
        
        // From here on pageSource is never set, so these events keep the Builder's null default
        // and are distinguished only by EventName and action.
        val exploreEventBuilder5 = ExploreEvent.Builder(ExploreEvent.EventName.explore_post_click).apply {
            this.action = ExploreEvent.ActionType.Click
        }
        eventMap["user.clicked.feed.post"] = exploreEventBuilder5.build()
        
        val exploreEventBuilder6 = ExploreEvent.Builder(ExploreEvent.EventName.explore_tag_click).apply {
            this.action = ExploreEvent.ActionType.Click
        }
        eventMap["user.clicked.feed.tag"] = exploreEventBuilder6.build()
        
        val exploreEventBuilder7 = ExploreEvent.Builder(ExploreEvent.EventName.explore_banner_click).apply {
            this.action = ExploreEvent.ActionType.Click
        }
        // This carousel key maps to the banner-click event name.
        eventMap["user.clicked.feed.carousel.post"] = exploreEventBuilder7.build()
        
        val exploreEventBuilder8 = ExploreEvent.Builder(ExploreEvent.EventName.explore_post_like).apply {
            this.action = ExploreEvent.ActionType.Click
        }
        eventMap["user.liked.post"] = exploreEventBuilder8.build()

        val exploreEventBuilder9 = ExploreEvent.Builder(ExploreEvent.EventName.explore_post_unlike).apply {
            this.action = ExploreEvent.ActionType.Click
        }
        eventMap["user.unliked.post"] = exploreEventBuilder9.build()

        val exploreEventBuilder10 = ExploreEvent.Builder(ExploreEvent.EventName.explore_post_details_click).apply {
            this.action = ExploreEvent.ActionType.Click
        }
        eventMap["user.details.post"] = exploreEventBuilder10.build()

        val exploreEventBuilder11 = ExploreEvent.Builder(ExploreEvent.EventName.explore_post_save).apply {
            this.action = ExploreEvent.ActionType.Click
        }
        eventMap["user.saved.post"] = exploreEventBuilder11.build()
        
        val exploreEventBuilder12 = ExploreEvent.Builder(ExploreEvent.EventName.explore_post_unsave).apply {
            this.action = ExploreEvent.ActionType.Click
        }
        eventMap["user.unsaved.post"] = exploreEventBuilder12.build()

        val exploreEventBuilder13 = ExploreEvent.Builder(ExploreEvent.EventName.explore_post_exit).apply {
            this.action = ExploreEvent.ActionType.Click
        }
        eventMap["user.exit.post"] = exploreEventBuilder13.build()

        val exploreEventBuilder14 = ExploreEvent.Builder(ExploreEvent.EventName.explore_post_mute).apply {
            this.action = ExploreEvent.ActionType.Click
        }
        eventMap["user.muted.post"] = exploreEventBuilder14.build()

        val exploreEventBuilder15 = ExploreEvent.Builder(ExploreEvent.EventName.explore_post_unmute).apply {
            this.action = ExploreEvent.ActionType.Click
        }
        eventMap["user.unmuted.post"] = exploreEventBuilder15.build()

        val exploreEventBuilder16 = ExploreEvent.Builder(ExploreEvent.EventName.explore_post_scrubber_play).apply {
            this.action = ExploreEvent.ActionType.Click
        }
        eventMap["user.play.scrubber"] = exploreEventBuilder16.build()

        val exploreEventBuilder17 = ExploreEvent.Builder(ExploreEvent.EventName.explore_post_scrubber_pause).apply {
            this.action = ExploreEvent.ActionType.Click
        }
        eventMap["user.pause.scrubber"] = exploreEventBuilder17.build()

        // The one entry using the Drag action; the play and pause scrubber entries above use
        // Click.
        val exploreEventBuilder18 = ExploreEvent.Builder(ExploreEvent.EventName.explore_post_scrubber_drag).apply {
            this.action = ExploreEvent.ActionType.Drag
        }
        eventMap["user.drag.scrubber"] = exploreEventBuilder18.build()

        val exploreEventBuilder19 = ExploreEvent.Builder(ExploreEvent.EventName.explore_profile_follow).apply {
            this.action = ExploreEvent.ActionType.Click
        }
        eventMap["user.follow.profile"] = exploreEventBuilder19.build()

        val exploreEventBuilder20 = ExploreEvent.Builder(ExploreEvent.EventName.explore_profile_unfollow).apply {
            this.action = ExploreEvent.ActionType.Click
        }
        eventMap["user.unfollow.profile"] = exploreEventBuilder20.build()

        // The three scroll entries share ActionType.Scroll and differ only by EventName.
        val exploreEventBuilder21 = ExploreEvent.Builder(ExploreEvent.EventName.explore_scroll_feed).apply {
            this.action = ExploreEvent.ActionType.Scroll
        }
        eventMap["user.scroll.feed.post"] = exploreEventBuilder21.build()

        val exploreEventBuilder22 = ExploreEvent.Builder(ExploreEvent.EventName.explore_scroll_feed_carousel).apply {
            this.action = ExploreEvent.ActionType.Scroll
        }
        eventMap["user.scroll.feed.carousel"] = exploreEventBuilder22.build()

        val exploreEventBuilder23 = ExploreEvent.Builder(ExploreEvent.EventName.explore_scroll_profile).apply {
            this.action = ExploreEvent.ActionType.Scroll
        }
        eventMap["user.scroll.profilepage"] = exploreEventBuilder23.build()

        // The only entry with the Impression action.
        val exploreEventBuilder24 = ExploreEvent.Builder(ExploreEvent.EventName.explore_feed_post_impression).apply {
            this.action = ExploreEvent.ActionType.Impression
        }
        eventMap["user.impression.feed.post"] = exploreEventBuilder24.build()

        val exploreEventBuilder25 = ExploreEvent.Builder(ExploreEvent.EventName.explore_select_variant_page).apply {
            this.action = ExploreEvent.ActionType.Click
        }
        eventMap["user.select.variant"] = exploreEventBuilder25.build()

        val exploreEventBuilder26 = ExploreEvent.Builder(ExploreEvent.EventName.explore_productcard_click).apply {
            this.action = ExploreEvent.ActionType.Click
        }
        eventMap["user.click.productcard"] = exploreEventBuilder26.build()

        // The only entry with the Switch action.
        val exploreEventBuilder27 = ExploreEvent.Builder(ExploreEvent.EventName.explore_switch_similar_post).apply {
            this.action = ExploreEvent.ActionType.Switch
        }
        eventMap["user.switch.similar.post"] = exploreEventBuilder27.build()

        val exploreEventBuilder28 = ExploreEvent.Builder(ExploreEvent.EventName.explore_post_worth_saving_click).apply {
            this.action = ExploreEvent.ActionType.Click
        }
        eventMap["user.clicked.postworthsaving"] = exploreEventBuilder28.build()

        // Assigned after the map is filled; reading gson earlier inside init would not compile,
        // because the val is not yet initialized there.
        this.gson = GsonBuilder().create()
    }

    companion object {
        /**
         * Exposed as a real static method so Java callers can call
         * AnalyticsEventRegistry.findValue directly instead of going through Companion.
         */
        @JvmStatic
        fun findValue(str: String, hashMap: HashMap<String, *>): String? {
            // Every non-null value passes the cast, so the result is the value's toString(): for a
            // map holding "count" to 5, findValue("count", map) gives "5"; an absent key, or a key
            // mapped to null, gives null.
            return (hashMap[str] as? Object)?.toString()
        }
    }
}
