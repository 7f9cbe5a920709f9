/*
 * Describes one explore analytics event as a value that cannot change after construction: a
 * required EventName plus an optional PageSource and ActionType. These are assembled through the
 * nested Builder, whose build() copies its current fields into a new instance.
 */
package com.fsn.nds.app.explore.analytics

class ExploreEvent(builder: Builder) {
    val eventName: EventName
    val pageSource: PageSource?
    val action: ActionType?

    enum class PageSource {
        feed, tag_landing, post, influencer, saved_post
    }

    enum class EventName {
        page_load, explore_session_initialise, explore_post_click, explore_tag_click, explore_post_like, explore_post_unlike, explore_post_details_click, explore_post_save, explore_post_unsave, explore_post_exit, explore_post_mute, explore_post_unmute, explore_post_scrubber_play, explore_post_scrubber_pause, explore_post_scrubber_drag, explore_profile_follow, explore_profile_unfollow, explore_scroll_feed_carousel, explore_scroll_feed, explore_scroll_profile, explore_feed_post_impression, explore_select_variant_page, explore_productcard_click, explore_post_worth_saving_click, explore_switch_similar_post, explore_banner_click
    }

    /**
     * Each action carries a lowercase string form in value.
     */
    enum class ActionType(val value: String) {
        Impression("impression"), Load("load"), Click("click"), Scroll("scroll"), Drag("drag"), Switch("switch"), System(
            "system"
        )
    }

    class Builder(eventName: EventName) {
        val eventName: EventName
        var pageSource: PageSource? = null
        /**
         * Both optional fields default to null and stay null unless set before build().
         */
        var action: ActionType? = null

        init {
            this.eventName = eventName
        }

        fun build(): ExploreEvent {
            return ExploreEvent(this)
        }
    }

    init {
        eventName = builder.eventName
        pageSource = builder.pageSource
        action = builder.action
    }
}
