/*
 * Translates explore event names into analytics event names through a fixed map filled in the
 * constructor. Separately, buildExtraParams turns event data into tracking parameters with an
 * "ex_" prefix and then adds the configParams of ExploreImpl.instance when that instance exists.
 * Config entries are written after the event data, so when both supply the same key the config
 * value is the one kept.
 */
package com.fsn.nds.app.explore;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Set;

/**
 * To map Explore event to central event
 */
public final class TrackingEventMapper {

    /**
     * Keys are the explore library's dotted event names and values are the analytics names; a
     * lookup for any unlisted name returns null.
     */
    public final HashMap eventNameMap = new HashMap<String, String>();
    /**
     * A key-set view backed by eventNameMap, so it reflects the map's contents rather than a
     * snapshot of them.
     */
    public final Set eventKeys;

    public TrackingEventMapper() {
        eventNameMap.put("user.clicked.feed.post", "i_view_post");
        eventNameMap.put("user.clicked.feed.tag", "l_tag_selected");
        eventNameMap.put("user.scroll.feed.post", "s_explore_page");
        eventNameMap.put("user.liked.post", "i_like_post");
        eventNameMap.put("user.unliked.post", "i_unlike_post");
        eventNameMap.put("user.details.post", "i_details_post");
        eventNameMap.put("user.shared.post", "i_share_post");
        eventNameMap.put("user.replay.autoplay", "i_replay_next");
        eventNameMap.put("user.next.autoplay", "i_play_next");
        eventNameMap.put("system.next.autoplay", "a_play_next");
        eventNameMap.put("user.view.post", "p_view_post");
        eventNameMap.put("user.pageview.feed", "p_explore");
        eventNameMap.put("user.pageview.onboarding", "p_explore_onboarding");
        eventNameMap.put("user.skip.onboarding", "i_skip_onboarding");
        eventNameMap.put("user.pageview.savedpost", "p_saved_posts");
        eventNameMap.put("user.saved.post", "i_save_post");
        eventNameMap.put("user.unsaved.post", "i_unsave_post");
        eventNameMap.put("user.pageview.savedpostlist.coachmark", "p_save_list_coachmark");
        eventNameMap.put("user.pageview.savedpost.coachmark", "p_save_coachmark");
        eventNameMap.put("user.clicked.postworthsaving", "i_posts_worth_saving");
        eventNameMap.put("user.impression.feed.post", "s_feed_post_impression");
        eventNameMap.put("user.switch.similar.post", "p_switch_similar_post");
        eventNameMap.put("user.select.variant", "p_select_variant_page");
        eventNameMap.put("user.click.productcard", "i_productcard_click");
        eventNameMap.put("user.muted.post", "i_mute_post");
        eventNameMap.put("user.unmuted.post", "i_unmute_post");
        eventNameMap.put("user.play.scrubber", "i_play_scrubber");
        eventNameMap.put("user.pause.scrubber", "i_pause_scrubber");
        eventNameMap.put("user.drag.scrubber", "i_drag_scrubber");

        eventNameMap.put("user.view.tagslanding", "p_view_taglanding");
        eventNameMap.put("user.scroll.feed.carousel", "s_explore_feed_carousel");
        eventNameMap.put("user.clicked.feed.carousel.post", "i_click_banner");

        eventNameMap.put("user.exit.post", "i_exit_post");

        eventNameMap.put("user.pageview.profilepage", "p_profile_page");
        eventNameMap.put("user.follow.profile", "i_follow_profile");
        eventNameMap.put("user.unfollow.profile", "i_unfollow_profile");
        eventNameMap.put("user.scroll.profilepage", "s_profile_page");

        eventNameMap.put("user.pageview.post.bottomsheet", "p_view_bottom_sheet");
        eventNameMap.put("user.pageview.guest", "p_explore_guest");

        eventKeys = eventNameMap.keySet();
    }

    /**
     * To build the extra param from event
     *
     * @param data map of event data
     * @return tracking param
     */
    public static HashMap buildExtraParams(HashMap data) {
        // Stays null when ExploreImpl has no instance, so only event data is used.
        HashMap filterConfig = null;
        ExploreImpl exploreImpl = ExploreImpl.instance;
        if (exploreImpl != null) {
            filterConfig = exploreImpl.configParams;
        }

        HashMap<String, Object> trackingParams = new HashMap<>();
        // Null or empty data skips this pass, but config entries can still fill the result.
        if (data != null && data.size() > 0) {
            for (Object keyObject : data.keySet()) {
                // Keys are cast to String, so a non-String key throws ClassCastException.
                String key = (String) keyObject;
                // Entries with null values are dropped, so their "ex_" key is absent instead of
                // mapping to null.
                if (data.get(key) != null) {
                    String formattedKey = "ex_" + key;
                    Object value = data.get(key);
                    // Arrays are joined into one string. For example, {" a ", null, "", "b"} trims
                    // to "a", skips the null and blank elements, builds "a,b," and ends as "a,b".
                    // An array with only blank elements becomes "".
                    if (value != null && value instanceof Object[]) {
                        Object[] valueArray = (Object[]) value;
                        String commaSeparatedValue = "";
                        for (Object element : valueArray)
                            if (element != null && !TextUtils.isEmpty(element.toString().trim()))
                                commaSeparatedValue += element.toString().trim() + ",";

                        // Removes the trailing comma left by the loop.
                        if (commaSeparatedValue.length() > 0) {
                            commaSeparatedValue = commaSeparatedValue.substring(0, commaSeparatedValue.length() - 1);
                        }
                        value = commaSeparatedValue;
                    }
                    // Values that are not arrays, lists included, are stored unchanged.
                    trackingParams.put(formattedKey, value);
                }
            }
        }

        // Runs after the data pass, so with data {"tab":"x"} and config {"tab":"y"} the result
        // holds ex_tab = "y".
        if (filterConfig != null && filterConfig.size() > 0) {
            for (String configKey : (Set<String>) filterConfig.keySet()) {
                if (filterConfig.get(configKey) != null) {
                    trackingParams.put("ex_" + configKey, filterConfig.get(configKey));
                }
            }
        }
        // A new map is built on each call, so callers may change it without touching the data or
        // the config.
        return trackingParams;
    }
}
