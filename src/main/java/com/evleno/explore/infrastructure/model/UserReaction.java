/*
 * Gson model of the viewer's reaction to a post. Post treats a stored 1 as liked or bookmarked and
 * writes only 1 or 0. The package-private fields let Post change them directly.
 */
package com.evleno.explore.infrastructure.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings({"CanBeFinal", "unused"})
public final class UserReaction implements Serializable {
    @Expose
    @SerializedName("r_like")
    int liked;

    @Expose
    @SerializedName("bookmark")
    int bookmarked;

    @Expose
    @SerializedName("bookmark_date")
    long bookmarkDate;

    @Expose
    @SerializedName("post_id")
    int postId;

    public final long getBookmarkDate() {
        return bookmarkDate;
    }

    public final int getPostId() {
        return postId;
    }
}
