/*
 * Gson model of a post's like, bookmark, share and view counts, stored as longs that stay 0 when
 * their key is absent. Post reads all four but can change only likes and bookmarks. Share and view
 * counts come only from the JSON.
 */
package com.evleno.explore.infrastructure.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings({"CanBeFinal", "unused"})
public final class ReactionCounts implements Serializable {
    @SerializedName("like")
    @Expose
    private long likeCount;

    @SerializedName("bookmark")
    @Expose
    private long bookmarkCount;

    @SerializedName("share")
    @Expose
    private long shareCount;

    @SerializedName("view")
    @Expose
    private long viewCount;

    public final long getLikeCount() {
        return likeCount;
    }

    public final long getBookmarkCount() {
        return bookmarkCount;
    }

    public final long getShareCount() {
        return shareCount;
    }

    public final long getViewCount() {
        return viewCount;
    }


    // Called by Post.setLikeCount; no range check, so any long, including negatives, is stored as
    // given.
    public final void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public final void setBookmarkCount(long bookmarkCount) {
        this.bookmarkCount = bookmarkCount;
    }
}
