/*
 * A Gson model for a feed reply that carries a list of posts and a list of tags.
 */
package com.evleno.explore.infrastructure.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.infrastructure.model.Post;

import java.io.Serializable;
import java.util.List;

/**
 * Class representing feed model which contains posts and tags.
 */
public final class ExploreFeed implements Serializable {
    /**
     * Either list is null when its key is absent from the JSON.
     */
    @Expose
    @SerializedName("posts")
    List<Post> posts;

    @Expose
    @SerializedName("tags")
    List<ExploreTab> tags;
}
