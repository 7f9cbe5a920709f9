/*
 * A Gson model for the follows reply: one id list for influencers and one for brands.
 */
package com.evleno.explore.infrastructure.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Get All follows response data model
 */
public final class FollowsResponse implements Serializable {

    @Expose
    @SerializedName("influencer")
    private List<String> influencers;

    @Expose
    @SerializedName("brand")
    private List<String> brands;

    /**
     * Returns the raw list as-is, so it is null when the influencer key is absent.
     */
    public final List getInfluencers() {
        return influencers;
    }
}
