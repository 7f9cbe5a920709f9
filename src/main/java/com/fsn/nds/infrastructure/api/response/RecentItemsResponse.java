/*
 * Reads the recent-items reply, which holds a flag and a block of data with no fixed type, and
 * returns itself.
 */
package com.fsn.nds.infrastructure.api.response;

import com.google.gson.annotations.SerializedName;

public final class RecentItemsResponse implements ResponsePayload<RecentItemsResponse> {

    /**
     * Typed as Object, so Gson builds generic maps, lists, strings or doubles here according to
     * the JSON.
     */
    @SerializedName("recentItemsData")
    Object recentItemsData;

    @SerializedName("recentItemsAvailable")
    Boolean recentItemsAvailable;

    public Boolean getRecentItemsAvailable() {
        return recentItemsAvailable;
    }

    @Override
    public RecentItemsResponse getData() {
        return this;
    }
}
