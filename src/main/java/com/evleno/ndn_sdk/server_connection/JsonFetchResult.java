package com.evleno.ndn_sdk.server_connection;

import com.google.gson.v;
import com.evleno.ndn_sdk.utility.ResultStatus;

/**
 * This holder carries state, json and error. The constructor imposes no relation between them, so
 * json may be null.
 */
public final class JsonFetchResult {
    public final v json;
    public final ResultStatus state;
    public final Throwable error;

    public JsonFetchResult(ResultStatus state, v json, Throwable error) {
        this.state = state;
        this.json = json;
        this.error = error;
    }
}
