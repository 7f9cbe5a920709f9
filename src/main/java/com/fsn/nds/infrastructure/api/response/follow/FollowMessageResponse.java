/*
 * Gson-mapped payload with one message string, serving as its own data.
 */
package com.fsn.nds.infrastructure.api.response.follow;

import com.fsn.nds.infrastructure.api.response.ResponsePayload;
import com.google.gson.annotations.SerializedName;

public final class FollowMessageResponse implements ResponsePayload<FollowMessageResponse> {

    @SerializedName("message")
    private String message;

    @Override
    public final FollowMessageResponse getData() {
        return this;
    }

    /**
     * Overwrites whatever message Gson parsed with the caller's value.
     */
    @Override
    public final void unwrapMessage(String message) {
        this.message = message;
    }
}
