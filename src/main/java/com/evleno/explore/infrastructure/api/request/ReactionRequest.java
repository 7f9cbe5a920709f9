package com.evleno.explore.infrastructure.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evleno.explore.infrastructure.model.Post;

import java.io.Serializable;

/**
 * Class represents Updates post reaction request payload.
 * The payload contains following data:
 * reaction_type - The reaction type to be set on post, r_like or bookmark
 * reaction_value - 1 if the reaction is to be set, 0 if unset
 */
public final class ReactionRequest implements Serializable {
    /**
     * "r_like" or "bookmark", set only by the factories below.
     */
    @Expose
    @SerializedName("reaction_type")
    private String reactionType;

    /**
     * An int, so it is always present in the body: 1 sets the reaction and 0 clears it.
     */
    @Expose
    @SerializedName("reaction_value")
    private int reactionValue;

    public Post post;

    /**
     * The private fields can only be set through these four factories. Each one pairs a fixed type
     * with a fixed value.
     */
    public static ReactionRequest like(Post post) {
        final ReactionRequest request = new ReactionRequest();
        request.post = post;
        request.reactionType = "r_like";
        request.reactionValue = 1;
        return request;
    }

    public static ReactionRequest bookmark(Post post) {
        final ReactionRequest request = new ReactionRequest();
        request.post = post;
        request.reactionType = "bookmark";
        request.reactionValue = 1;
        return request;
    }
    /**
     * Same type as like; value 0 removes the reaction.
     */
    public static ReactionRequest unlike(Post post) {
        final ReactionRequest request = new ReactionRequest();
        request.post = post;
        request.reactionType = "r_like";
        request.reactionValue = 0;
        return request;
    }

    public static ReactionRequest unbookmark(Post post) {
        final ReactionRequest request = new ReactionRequest();
        request.post = post;
        request.reactionType = "bookmark";
        request.reactionValue = 0;
        return request;
    }
}
