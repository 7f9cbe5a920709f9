/*
 * Reads a reply with a single message and returns the holder itself as its data.
 */
package com.fsn.nds.infrastructure.api.response;

import com.google.gson.annotations.SerializedName;

public final class SimpleMessageResponse implements ResponsePayload<SimpleMessageResponse> {

    @SerializedName("message")
    String message;

    /**
     * Unlike IdMessageResponse, this class keeps the default unwrapMessage, so the parsed message
     * is never replaced.
     */
    public String getMessage() {
        return message;
    }

    @Override
    public SimpleMessageResponse getData() {
        return this;
    }
}
