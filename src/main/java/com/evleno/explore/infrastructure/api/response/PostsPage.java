/*
 * A Gson model for one page of posts, along with the page number and count the server reports.
 */
package com.evleno.explore.infrastructure.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evleno.explore.infrastructure.model.Post;

import java.io.Serializable;
import java.util.List;

/**
 * Store the paged posts
 */
public final class PostsPage implements Serializable {
    /**
     * The Integer fields stay null rather than 0 when their keys are missing, so callers must
     * check for null before unboxing.
     */
    @Expose
    @SerializedName("posts")
    List<Post> posts;

    @Expose
    @SerializedName("page")
    Integer page;

    @Expose
    @SerializedName("count")
    Integer count;

    public final Integer getCount() {
        return count;
    }

    public final Integer getPage() {
        return page;
    }

    public final List getPosts() {
        return posts;
    }
}
