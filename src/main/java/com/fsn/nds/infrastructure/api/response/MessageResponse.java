/*
 * Turns a message-only reply into its bare message string, which serves as the payload.
 */
package com.fsn.nds.infrastructure.api.response;

import com.google.gson.annotations.SerializedName;

public final class MessageResponse implements ResponsePayload<String> {

    @SerializedName("message")
    private String message;

    @Override
    public String getData() {
        return message;
    }

    /**
     * Replaces the parsed message, so getData then returns the value passed in here.
     */
    @Override
    public void unwrapMessage(String message) {
        this.message = message;
    }
}
