/*
 * Gson-mapped payload with one message string, readable through getMessage and replaceable after
 * parsing through unwrapMessage.
 */
package com.fsn.nds.infrastructure.api.response.v2;

import com.fsn.nds.infrastructure.api.response.ResponsePayload;
import com.google.gson.annotations.SerializedName;

public final class WishlistMessageResponse implements ResponsePayload<WishlistMessageResponse> {

    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return this.message;
    }

    @Override
    public final WishlistMessageResponse getData() {
        return this;
    }

    /**
     * Replaces the parsed message, so a later getMessage returns this value.
     */
    @Override
    public final void unwrapMessage(String message) {
        this.message = message;
    }
}
