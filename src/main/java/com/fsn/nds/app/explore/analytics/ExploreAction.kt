/*
 * Lists tracked explore actions; value starts the page name for page loads and becomes
 * ex_interaction_type for clicks.
 */
package com.fsn.nds.app.explore.analytics

enum class ExploreAction(val value: String) {
    FEED_PAGE_VIEW("exploreFeed"),
    POST_PAGE_VIEW("ExploreFeed:Post"),
    INFLUENCER_PAGE_VIEW("influencerPage"),
    EXPLORE_POST_LIKE("like"),
    EXPLORE_POST_UN_LIKE("unlike"),
    EXPLORE_POST_MUTE("mute"),
    EXPLORE_POST_UN_MUTE("unmute"),
    EXPLORE_POST_BOOKMARK("bookmark"),
    EXPLORE_POST_UN_BOOKMARK("unbookmark"),
    EXPLORE_POST_SHARE("share"),
    EXPLORE_INFLUENCER_FOLLOW("follow"),
    EXPLORE_INFLUENCER_UN_FOLLOW("unfollow"),
    /**
     * The empty value means filter clicks send no ex_interaction_type.
     */
    EXPLORE_FEED_FILTER_CLICKED("");
}
