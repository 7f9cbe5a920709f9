/*
 * Reads a reply that holds an id and a message, and returns itself as its data.
 */
package com.fsn.nds.infrastructure.api.response;

import com.google.gson.annotations.SerializedName;

public final class IdMessageResponse implements ResponsePayload<IdMessageResponse> {

    @SerializedName("message")
    String message;

    @SerializedName("id")
    String id;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public IdMessageResponse getData() {
        return this;
    }

    /**
     * Overrides the default no-op of the interface, so a message passed in from outside replaces
     * the parsed one.
     */
    @Override
    public void unwrapMessage(String message) {
        this.message = message;
    }
}
