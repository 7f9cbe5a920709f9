/*
 * Builds the flat property map sent with an analytics event. A caller gets an instance from
 * create(), then calls any of the add methods. Each add method gathers one entity's fields into a
 * temporary map and copies them into properties under a prefix such as post_, tag_ or config_,
 * while the two setters write unprefixed keys directly. Because every method writes into the same
 * map, later calls overwrite earlier values stored under the same key. Config values are read from
 * the global ExploreConfig and ModelProvider instances at the moment addConfigParams runs.
 */
package com.evleno.explore.infrastructure.analytics;

import android.text.TextUtils;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.config.model.ExploreFeedConfig;
import com.evleno.explore.infrastructure.config.model.GeneralConfig;
import com.evleno.explore.infrastructure.config.model.PostUxConfig;
import com.evleno.explore.infrastructure.config.model.ExploreTabConfig;
import com.evleno.explore.infrastructure.model.Banner;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.infrastructure.model.Influencer;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.infrastructure.model.PostTagLink;
import com.evleno.explore.infrastructure.model.TabConfig;
import com.evleno.explore.infrastructure.model.provider.ModelProvider;
import com.evleno.explore.utils.FormatUtils;
import com.evleno.explore.view.model.TrackingInfo;
import com.evleno.explore.viewmodel.model.PostTimer;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class AnalyticsParams {

    /**
     * Shared output map filled by every add and set method; it stays null unless the instance
     * comes from create().
     */
    public HashMap properties;

    /**
     * Copies each entry of from into to under the key prefix_key, overwriting any existing key of
     * that name; for example, prefix post and key id give post_id. Keys are first copied into a
     * String array, so every key must be a String or toArray throws ArrayStoreException. Prefixes
     * stack when maps are nested: an influencer id copied into the post map becomes
     * post_influencer_id once that map is copied with prefix post.
     */
    public static void copyWithPrefix(String prefix, HashMap from, HashMap to) {
        Set keySet = from.keySet();

        for(String key : (String[]) keySet.toArray(new String[0])) {
            to.put(prefix + "_" + key, from.get(key));
        }

    }

    /**
     * Elapsed time is capped at the total, so watching past the end cannot push the result above
     * 100 percent. With a total of 10000, maxElapsed 12500 gives elapsed 10000 and percentage 100,
     * while maxElapsed 2500 gives 25. With a zero total and a non-negative maxElapsed, the
     * division is 0.0/0.0, which is NaN, and Math.round(NaN) yields 0.
     */
    public static void addWatchTimeParams(PostTimer timer, HashMap to) {
        to.put("watch_time_total_duration", timer.getTotalDuration());
        to.put("watch_time_elapsed_duration", Math.min(timer.maxElapsed, timer.getTotalDuration()));
        to.put("watch_time_elapsed_percentage", Math.round((double)Math.min(timer.maxElapsed, timer.getTotalDuration()) / (double)timer.getTotalDuration() * 100.0D));
    }

    /**
     * This is the only place properties is initialized, so instances must come from here before
     * any add or set call.
     */
    public static AnalyticsParams create() {
        AnalyticsParams p = new AnalyticsParams();
        p.properties = new HashMap();
        return p;
    }

    /**
     * Each banner field is added only when non-null, and post_id and tag_id come from the
     * call-to-action link, giving keys such as banner_title or banner_post_id. The banner itself
     * must not be null.
     */
    public final void addBannerParams(Banner banner) {
        HashMap banner_ = new HashMap();
        if (banner.getMedia() != null) {
            banner_.put("media", banner.getMedia());
        }

        if (banner.getCtaText() != null) {
            banner_.put("cta_text", banner.getCtaText());
        }

        if (banner.getSubTitle() != null) {
            banner_.put("subtitle", banner.getSubTitle());
        }

        if (banner.getTitle() != null) {
            banner_.put("title", banner.getTitle());
        }

        if (banner.getCtaLink() != null) {
            PostTagLink link = banner.getCtaLink();
            if (link.getPostId() != null) {
                banner_.put("post_id", link.getPostId());
            }

            if (link.getTagId() != null) {
                banner_.put("tag_id", link.getTagId());
            }
        }

        copyWithPrefix("banner", banner_, this.properties);
    }

    public final void addConfigParams() {
        HashMap config_ = new HashMap();
        // Every key that depends on a config sub-object checks both the holder and its current
        // value for null, and otherwise falls back to a fixed default, here All.
        config_.put("default_tag_name", ExploreConfig.instance.listingConfig != null && ExploreConfig.instance.listingConfig.getValue() != null ? ((ExploreFeedConfig) ExploreConfig.instance.listingConfig.getValue()).getDefaultTagName() : "All");
        config_.put("default_tag_id", ExploreConfig.instance.getCategoryFilter());
        config_.put("savepost_feature", ExploreConfig.instance.isCollapsible());
        config_.put("algorithm", ExploreConfig.instance.getLayoutName());
        config_.put("tile_layout", ExploreConfig.instance.getPlaceholder());
        config_.put("tile_line_4", ExploreConfig.instance.listingConfig != null && ExploreConfig.instance.listingConfig.getValue() != null ? ((ExploreFeedConfig) ExploreConfig.instance.listingConfig.getValue()).getTileLine4Label() : "empty");
        config_.put("tile_icon", ExploreConfig.instance.listingConfig != null && ExploreConfig.instance.listingConfig.getValue() != null ? ((ExploreFeedConfig) ExploreConfig.instance.listingConfig.getValue()).getTileIconLabel() : "no icon");
        config_.put("tile_frontendtag", ExploreConfig.instance.isMuted());
        config_.put("switch_similar_posts", ExploreConfig.instance.isReady());
        config_.put("switch_similar_posts_watch_percentage", ExploreConfig.instance.getCacheTtl());
        config_.put("banner_size", ExploreConfig.instance.listingConfig != null && ExploreConfig.instance.listingConfig.getValue() != null ? ((ExploreFeedConfig) ExploreConfig.instance.listingConfig.getValue()).getBannerSizeConfig() : 0);
        config_.put("product_rating", ExploreConfig.instance.storyConfig != null && ExploreConfig.instance.storyConfig.getValue() != null ? ((PostUxConfig) ExploreConfig.instance.storyConfig.getValue()).isProductRatingEnabled() : false);
        config_.put("like_count", ExploreConfig.instance.isLoggingEnabled());
        config_.put("is_default_muted_posts", ExploreConfig.instance.isAnimated());
        config_.put("scrubber", ExploreConfig.instance.isRefreshing());
        config_.put("nykaa_network_tag", ExploreConfig.instance.isCompact());
        config_.put("detail_button", ExploreConfig.instance.storyConfig != null && ExploreConfig.instance.storyConfig.getValue() != null ? ((PostUxConfig) ExploreConfig.instance.storyConfig.getValue()).isDetailButtonEnabled() : true);
        // The tab name is trimmed and used only when non-empty; a missing config and a blank name
        // both fall back to Explore.
        config_.put("explore_tab_name", ExploreConfig.instance.textConfig != null && ExploreConfig.instance.textConfig.getValue() != null && !TextUtils.isEmpty(((ExploreTabConfig) ExploreConfig.instance.textConfig.getValue()).getExploreTabName().trim()) ? ((ExploreTabConfig) ExploreConfig.instance.textConfig.getValue()).getExploreTabName().trim() : "Explore");
        config_.put("scrubber_timer", ExploreConfig.instance.getMaxRetries());
        config_.put("direct_to_post", ExploreConfig.instance.playbackConfig != null && ExploreConfig.instance.playbackConfig.getValue() != null ? ((GeneralConfig) ExploreConfig.instance.playbackConfig.getValue()).getDirectToPostEnabled() : false);
        config_.put("direct_to_post_tagid", ExploreConfig.instance.getLabel());
        config_.put("direct_to_post_ms_delay", ExploreConfig.instance.getDelayMs());
        config_.put("product_box", ExploreConfig.instance.storyConfig != null && ExploreConfig.instance.storyConfig.getValue() != null ? ((PostUxConfig) ExploreConfig.instance.storyConfig.getValue()).getProductBoxConfig() : 0);
        config_.put("product_box_cta_text", ExploreConfig.instance.storyConfig != null && ExploreConfig.instance.storyConfig.getValue() != null ? ((PostUxConfig) ExploreConfig.instance.storyConfig.getValue()).getProductBoxCtaText() : "More Details");
        config_.put("product_box_dark_theme", ExploreConfig.instance.storyConfig != null && ExploreConfig.instance.storyConfig.getValue() != null ? ((PostUxConfig) ExploreConfig.instance.storyConfig.getValue()).isProductBoxDarkThemeEnabled() : false);
        // The && chain makes this false whenever the text config or its value is missing.
        config_.put("tabbar_coachmark", ExploreConfig.instance.textConfig != null && ExploreConfig.instance.textConfig.getValue() != null && ((ExploreTabConfig) ExploreConfig.instance.textConfig.getValue()).getEnableTabbarCoachmark());
        config_.put("tabbar_coachmark_title", ExploreConfig.instance.getSubtitle());
        config_.put("tabbar_coachmark_description", ExploreConfig.instance.getTitle());
        config_.put("header_tags", ExploreConfig.instance.isInteractive());
        config_.put("desc_as_title", ExploreConfig.instance.isPinned());
        config_.put("post_toast", ExploreConfig.instance.isDebug());
        config_.put("post_toast_text", ExploreConfig.instance.storyConfig != null && ExploreConfig.instance.storyConfig.getValue() != null ? ((PostUxConfig) ExploreConfig.instance.storyConfig.getValue()).getToastText() : "Tap on a product box to learn more!");
        config_.put("post_toast_number_of_posts", ExploreConfig.instance.storyConfig != null && ExploreConfig.instance.storyConfig.getValue() != null ? ((PostUxConfig) ExploreConfig.instance.storyConfig.getValue()).getToastAtNumberOfPosts() : 3L);
        config_.put("post_toast_animate_in_miliseconds", ExploreConfig.instance.storyConfig != null && ExploreConfig.instance.storyConfig.getValue() != null ? ((PostUxConfig) ExploreConfig.instance.storyConfig.getValue()).getToastAnimateInMilliseconds() : 2000L);
        config_.put("post_sharing", ExploreConfig.instance.isOffline());
        // Tab values come from the model held by ModelProvider, which must be non-null here.
        TabConfig tabConfig = ModelProvider.getInstance().model;
        config_.put("headertabs_enabled", tabConfig.isEnabled());
        // Tab details are recorded only when header tabs are enabled; otherwise the only tab key
        // written is headertabs_enabled, set to false.
        if (tabConfig.isEnabled()) {
            config_.put("headertabs_default_selected_tab", tabConfig.getDefaultSelectedTab());
            config_.put("headertabs_scrollable", tabConfig.isScrollable());
            config_.put("headertabs_total_count", tabConfig.getTabCount());
            // Numbering starts at 1 and advances only for non-null tabs, so a list of A, null, B
            // yields headertabs_tab1 for A and headertabs_tab2 for B. With the prefix added, these
            // become config_headertabs_tab1 and config_headertabs_tab2.
            int index = 1;
            List<ExploreTab> tabs = tabConfig.getDynamicTabs();
            if(tabs != null) {
                for (ExploreTab item : tabs) {
                    if (item != null) {
                        // The label packs id, value, type, position and isPrimary into one
                        // comma-separated string, so each tab takes up a single property.
                        String tabLabel = "id:" + item.getId() + ", value:" + item.getValue() + ", type:" + item.getType() + ", position:" + item.getPosition() + ", isPrimary:" + item.isPrimary();
                        config_.put("headertabs_tab" + index, tabLabel);
                        index++;
                    }
                }
            }
        }

        // Keys end up as config_default_tag_name, config_algorithm and so on.
        copyWithPrefix("config", config_, this.properties);
    }

    /**
     * The influencer may be null, in which case only follow_source is recorded. follow_source is
     * always written, even when it is null, and ends up as influencer_follow_source.
     */
    public final void addInfluencerParams(Influencer influencer, String followSource) {
        HashMap influencer_ = new HashMap();
        if (influencer != null) {
            if (influencer.getId() != null) {
                influencer_.put("id", influencer.getId());
            }

            if (influencer.getName() != null) {
                influencer_.put("name", influencer.getName());
            }

            if (influencer.getFollowerCount() != null) {
                influencer_.put("followers", influencer.getFollowerCount());
            }
        }

        influencer_.put("follow_source", followSource);
        copyWithPrefix("influencer", influencer_, this.properties);
    }

    /**
     * key and page_type are always written, with key holding the query-string form of the tracking
     * info. Every other field is added only when non-null. Several are stored under a key that
     * differs from their field name; for example, campaign is stored as source_entrypoint.
     */
    public final void addSourceParams(TrackingInfo srcInfo) {
        HashMap source_ = new HashMap();
        source_.put("key", srcInfo.toQueryString());
        source_.put("page_type", srcInfo.page);
        if (srcInfo.sourceId != null) {
            source_.put("subsection_id", srcInfo.sourceId);
        }

        if (srcInfo.sourceName != null) {
            source_.put("subsection_name", srcInfo.sourceName);
        }

        if (srcInfo.sourcePosition != null) {
            source_.put("subsection_position", srcInfo.sourcePosition);
        }

        if (srcInfo.itemId != null) {
            source_.put("item_id", srcInfo.itemId);
        }

        if (srcInfo.referrer != null) {
            source_.put("item_name", srcInfo.referrer);
        }

        if (srcInfo.itemPosition != null) {
            source_.put("item_position", srcInfo.itemPosition);
        }

        if (srcInfo.variant != null) {
            source_.put("page_sub_type", srcInfo.variant);
        }

        if (srcInfo.campaign != null) {
            source_.put("entrypoint", srcInfo.campaign);
        }

        copyWithPrefix("source", source_, this.properties);
    }

    /**
     * post and its type must be non-null. id, title, the counts and the statuses are written even
     * when their values are null, while optional fields are added only when present.
     */
    public final void addPostParams(Post post, PostTimer timer) {
        HashMap post_ = new HashMap();
        post_.put("id", post.getId());
        post_.put("title", post.getTitle());
        if (post.getInfluencer() != null) {
            Influencer influencer = post.getInfluencer();
            String postInfluencerField = "influencer";
            // Influencer fields go into a nested map that is copied into the post map with prefix
            // influencer. The final keys are post_influencer_id, post_influencer_handle and
            // post_influencer_affiliate_id.
            HashMap post_influencer_ = new HashMap();
            post_influencer_.put("id", influencer.getId());
            post_influencer_.put("handle", influencer.getName());
            if (influencer.getAffiliateId() != null) {
                post_influencer_.put("affiliate_id", influencer.getAffiliateId());
            }

            copyWithPrefix(postInfluencerField, post_influencer_, post_);
        }

        post_.put("type", post.getType().getServerValue());
        post_.put("created_at", post.getCreatedAt());
        post_.put("like_count", post.getLikeCount());
        post_.put("share_count", post.getShareCount());
        post_.put("user_like_status", post.isLiked());
        post_.put("user_saved_post_status", post.isBookmarked());
        post_.put("save_count", post.getBookmarkCount());
        // A missing product list counts as zero products rather than leaving out the key.
        if (post.getProductIds() != null) {
            post_.put("product_count", post.getProductIds().size());
        } else {
            post_.put("product_count", 0);
        }

        // has_details_page is always written, and details_url only when a URL exists.
        if (post.getDetailsUrl() != null) {
            post_.put("has_details_page", true);
            post_.put("details_url", post.getDetailsUrl());
        } else {
            post_.put("has_details_page", false);
        }

        // TextUtils.isEmpty treats null and empty alike, so ad_id is left out in both cases.
        if(!TextUtils.isEmpty(post.getAdId())) {
            post_.put("ad_id", post.getAdId());
        }

        // A timer adds all three watch-time keys; without one, only the total duration is written.
        if (timer != null) {
            addWatchTimeParams(timer, post_);
        } else {
            // Without a timer, report the full duration in milliseconds
            long watchTimeTotalDuration = post.getType() == Post.PostType.Video
                    ? FormatUtils.parseLongOrZero(post.getVideoDuration()).longValue() * 1000L
                    : post.getUrlsDefault().size() * ExploreConfig.instance.getPostTimer();

            // For a video, a duration string of 15 gives 15000. For other types, 3 default URLs
            // with a per-item timer value of 5000 also give 15000.
            post_.put("watch_time_total_duration", watchTimeTotalDuration);
        }

        if(!TextUtils.isEmpty(post.getFrontendCallout())) {
            post_.put("frontend_callout", post.getFrontendCallout());
        }

        copyWithPrefix("post", post_, this.properties);
    }

    /**
     * id is always written, even when productId is null. The other arguments are added only when
     * non-null, so a call with only an id yields just product_id.
     */
    public final void addProductParams(String productId, String productName, String postId, String position, String variantPageType) {
        HashMap product_ = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair("id", productId));
        if (productName != null) {
            product_.put("name", productName);
        }

        if (postId != null) {
            product_.put("post_id", postId);
        }

        if (position != null) {
            product_.put("position", position);
        }

        if (variantPageType != null) {
            product_.put("variant_page_type", variantPageType);
        }

        copyWithPrefix("product", product_, this.properties);
    }

    /**
     * A null tag writes nothing, since copying an empty map adds no keys.
     */
    public final void addTagParams(ExploreTab tag) {
        HashMap tag_ = new HashMap();
        if (tag != null) {
            tag_.put("id", tag.getId());
            // value uses the search path when it is non-empty and otherwise repeats the tag value.
            // So a tag named Hair with an empty search path gives both tag_value and tag_name as
            // Hair.
            if(!TextUtils.isEmpty(tag.getSearchPath())){
                tag_.put("value", tag.getSearchPath());
            }else{
                tag_.put("value", tag.getValue());
            }
            tag_.put("name", tag.getValue());
        }

        copyWithPrefix("tag", tag_, this.properties);
    }

    public final void setDirectToPostUserFlow(boolean isDirectToPostUserFlow) {
        // Written without a prefix, unlike the add methods, so it sits at the top level of
        // properties.
        this.properties.put("direct_to_post_user_flow", isDirectToPostUserFlow);
    }

    public final void setItemPosition(Integer position) {
        // Also unprefixed, so it sits beside source_item_position rather than replacing it; a null
        // position is stored as null.
        this.properties.put("item_position", position);
    }
}
