/*
 * Lists the explore screens and surfaces that analytics can be tagged with. Each constant carries
 * the dotted string key that getValue returns, set once in the constructor.
 */
package com.evleno.explore.infrastructure.analytics.model;

import java.io.Serializable;

public enum AnalyticsEventType implements Serializable {
    FeedPage("explore.feed"),
    PostDetailsPage("explore.post.details"),
    PostWorthSaving("explore.feed.postWorthSaving"),
    SavedPosts("explore.savedPosts"),
    InfluencerPosts("explore.influencer.post"),
    TagFeed("explore.feed.tagsLanding"),
    BottomSheet("explore.bottomSheet");

    String value;

    AnalyticsEventType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
