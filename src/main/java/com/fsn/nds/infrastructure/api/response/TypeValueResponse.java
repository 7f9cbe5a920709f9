package com.fsn.nds.infrastructure.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reads a type and value pair as two strings and returns the holder itself as its data.
 */
public final class TypeValueResponse implements ResponsePayload<TypeValueResponse> {

    @SerializedName("type")
    String type;

    @SerializedName("value")
    String value;

    @Override
    public TypeValueResponse getData() {
        return this;
    }
}
