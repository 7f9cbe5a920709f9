/*
 * Models one analytics record. An event kind from the nested enum is turned into its dotted server
 * string at construction and paired with a timestamp and a caller-supplied payload map. Gson
 * writes the three fields under the keys type, timestamp and payload. The enum holds the mapping
 * from each constant to its server string and can return all of those strings as a set. The
 * payload map is stored and returned as the same object, so an event's contents can still change
 * after it is built.
 */
package com.evleno.explore.infrastructure.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AnalyticsEvent implements Serializable {
    /**
     * Holds the server string rather than the enum constant, so the serialized form carries the
     * dotted name; for example, PostLikedEvent becomes user.liked.post.
     */
    @Expose
    @SerializedName("type")
    final String type;
    @Expose
    @SerializedName("timestamp")
    final Date timestamp;
    @Expose
    @SerializedName("payload")
    private final HashMap<String, Object> payload;

    /**
     * Stores the given map itself, so later changes by the caller show up in the event. Payload
     * values must be Serializable for Java serialization of the event to succeed. A null eventType
     * throws NullPointerException.
     */
    public AnalyticsEvent(AnalyticsEvent.EventType eventType, Date timestamp, HashMap payload) {
        this.type = eventType.getServerValue();
        this.timestamp = timestamp;
        this.payload = payload;
    }

    /**
     * Stamps the event with the time of construction, not the time it is later sent or serialized.
     */
    public AnalyticsEvent(AnalyticsEvent.EventType eventType, HashMap payload) {
        this.type = eventType.getServerValue();
        this.timestamp = new Date();
        this.payload = payload;
    }

    public final Date getTimestamp() {
        return this.timestamp;
    }

    /**
     * Returns the stored map itself, not a copy.
     */
    public final HashMap getPayload() {
        return this.payload;
    }

    /**
     * Each enum constant passes a string literal, so type is never null here and String.valueOf
     * returns it unchanged.
     */
    public final String getType() {
        return String.valueOf(this.type);
    }

    public static enum EventType {
        PostWatchEvent("user.view.post"),
        ProductViewedEvent("user.view.product"),
        PostProductViewedEvent("user.click.productcard"),
        PostProductATCEvent("user.atc.post.product"),
        PostProductNotifyMeEvent("user.notifyme.post.product"),
        FeedPostClickedEvent("user.clicked.feed.post"),
        FeedCarouselClickedEvent("user.clicked.feed.carousel.post"),
        FeedCarouselScrolledEvent("user.scroll.feed.carousel"),
        FeedTagClickedEvent("user.clicked.feed.tag"),
        FeedFiltersClickedEvent("user.clicked.feed.filters"),
        FeedNykaaNetworkClickedEvent("user.click.nykaanetwork.tag"),
        FeedIdnTagClickedEvent("user.click.idn.tag"),
        FeedPostsImpressionEvent("user.impression.feed.post"),
        FeedPostsScrolledEvent("user.scroll.feed.post"),
        PostLikedEvent("user.liked.post"),
        PostUnlikedEvent("user.unliked.post"),
        PostDetailsViewEvent("user.details.post"),
        PostSharedEvent("user.shared.post"),
        PostSavedEvent("user.saved.post"),
        PostUnSavedEvent("user.unsaved.post"),
        PostAutoPlayCancelEvent("user.cancel.autoplay"),
        PostAutoPlayReplayEvent("user.replay.autoplay"),
        PostAutoPlayNextEvent("user.next.autoplay"),
        PostAutoPlayEndedEvent("system.next.autoplay"),
        PostPageViewEvent("user.pageview.post"),
        PostScrubberPlayButtonEvent("user.play.scrubber"),
        PostScrubberPauseButtonEvent("user.pause.scrubber"),
        PostScrubberDragEvent("user.drag.scrubber"),
        PostSwitchSimilarPost("user.switch.similar.post"),
        PostExitEvent("user.exit.post"),
        FeedPageViewEvent("user.pageview.feed"),
        SavedPostPageViewEvent("user.pageview.savedpost"),
        SavedPostCoachMarkViewEvent("user.pageview.savedpost.coachmark"),
        SavedPostListCoachMarkViewEvent("user.pageview.savedpostlist.coachmark"),
        PostWorthSavingClickedEvent("user.clicked.postworthsaving"),
        OnboardingSkipEvent("user.skip.onboarding"),
        OnboardingPageViewEvent("user.pageview.onboarding"),
        ProductAddToCartEvent("user.product.cart"),
        ProductAddToWishListEvent("user.product.wishlist"),
        ProductNotifyEvent("user.product.notify"),
        InfluencerProfilePageViewEvent("user.pageview.profilepage"),
        InfluencerFollowedEvent("user.follow.profile"),
        InfluencerUnFollowEvnet("user.unfollow.profile"),
        InfluencerPostScrollEvent("user.scroll.profilepage"),
        SelectVariantEvent("user.select.variant"),
        PostMutedEvent("user.muted.post"),
        PostUnMutedEvent("user.unmuted.post"),
        TagFeedPageViewEvent("user.view.tagslanding"),
        PostBottomSheetPageView("user.pageview.post.bottomsheet"),
        LoginPageViewEvent("user.pageview.guest"),
        EmptyWidgetClickedEvent("user.clicked.empty.widget");

        private String serverValue;

        public String getServerValue() {
            return this.serverValue;
        }

        private EventType(String serverValue) {
            this.serverValue = serverValue;
        }

        /**
         * Builds a new set on each call by walking values() in declaration order, so callers may
         * modify it freely. Identical server strings would collapse into one entry.
         */
        public static Set<String> getAllServerValues() {
            HashSet serverValues = new HashSet();
            EventType[] types = AnalyticsEvent.EventType.values();
            int count = types.length;

            for(int i = 0; i < count; ++i) {
                AnalyticsEvent.EventType entry = types[i];
                serverValues.add(entry.getServerValue());
            }

            return serverValues;
        }
    }
}
