package com.evleno.ndn_sdk.server_connection;

import com.google.gson.JsonElement;
import com.evleno.ndn_sdk.utility.LoadState;

/**
 * This holder carries state, json and error. The constructor imposes no relation between them, so
 * json may be null.
 */
public final class JsonFetchResult {
    public final JsonElement json;
    public final LoadState state;
    public final Throwable error;

    public JsonFetchResult(LoadState state, JsonElement json, Throwable error) {
        this.state = state;
        this.json = json;
        this.error = error;
    }
}
