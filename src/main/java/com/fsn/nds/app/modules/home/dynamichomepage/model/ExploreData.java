/*
 * Gson and Serializable model of an explore payload, holding a post count, a page number and the
 * list of posts.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evleno.explore.infrastructure.model.Post;

import java.io.Serializable;
import java.util.List;

public final class ExploreData implements Serializable {

    @Expose
    @SerializedName("count")
    Integer count;
    @Expose
    @SerializedName("posts")
    List<Post> posts;
    @Expose
    @SerializedName("page")
    Integer page;


    /**
     * Returns the parsed list itself, which is null if the JSON had no posts key.
     */
    public final List getPosts() {
        return posts;
    }
}
