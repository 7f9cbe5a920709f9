package com.evleno.ndn_sdk.server_connection;

import com.google.gson.JsonElement;
import com.evleno.ndn_sdk.utility.LoadState;

/**
 * This holder carries state, json and error, and the identifier of the request it answers. The
 * constructor imposes no relation between them, so json may be null.
 */
public final class JsonFetchResult {
    public final JsonElement json;
    public final LoadState state;
    public final Throwable error;
    public final String identifier;

    public JsonFetchResult(LoadState state, JsonElement json, Throwable error, String identifier) {
        this.state = state;
        this.json = json;
        this.error = error;
        this.identifier = identifier;
    }
}
