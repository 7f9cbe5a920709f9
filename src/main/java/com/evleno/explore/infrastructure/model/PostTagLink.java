/*
 * Gson model for a link target given as a post id, a tag id and a deeplink. Every field is null
 * when the JSON omits it, including in the empty instance Banner.getCtaLink substitutes.
 */
package com.evleno.explore.infrastructure.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PostTagLink implements Serializable {
    @Expose
    @SerializedName("post_id")
    private String postId;

    @Expose
    @SerializedName("tag_id")
    private String tagId;

    @Expose
    @SerializedName("deeplink")
    private String deeplink;

    public final String getDeeplink() {
        return deeplink;
    }

    public final String getPostId() {
        return postId;
    }

    public final String getTagId() {
        return tagId;
    }
}
