/*
 * Serializable pair that identifies a feed by a source id and a FeedSourceType. Both fields are
 * final, and both may be null because the constructor does not check them.
 */
package com.evleno.explore.view.model;

import java.io.Serializable;

public final class FeedSource implements Serializable {
    public final String sourceId;
    public final FeedSourceType type;

    public FeedSource(String sourceId, FeedSourceType type) {
        this.sourceId = sourceId;
        this.type = type;
    }

    public enum FeedSourceType {
        SimilarPosts,
        Tag,
        Personalised,
        MainFeed,
        SavedPosts,
        PostWorthSaving,
        InfluencerPosts,
        NykaaTVPost,
        TagFeed,
        MainFeedV2,
    }
}
