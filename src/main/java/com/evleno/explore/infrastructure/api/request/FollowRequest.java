/*
 * Builds the JSON body for following or unfollowing an entity.
 */
package com.evleno.explore.infrastructure.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson writes the fields under their snake_case names, and action is a string: "1" means follow
 * and "0" means unfollow. Neither factory sets followingId, so it stays null.
 */
public final class FollowRequest implements Serializable {

    @Expose
    @SerializedName("following_id")
    private String followingId;

    @Expose
    @SerializedName("entity_id")
    private String entityId;

    @Expose
    @SerializedName("action")
    private String action;

    public static FollowRequest follow(String entityId) {
        final FollowRequest followRequest = new FollowRequest();
        followRequest.entityId = entityId;
        followRequest.action = "1";
        return followRequest;
    }

    public static FollowRequest unfollow(String entityId) {
        final FollowRequest followRequest = new FollowRequest();
        followRequest.entityId = entityId;
        followRequest.action = "0";
        return followRequest;
    }
}
