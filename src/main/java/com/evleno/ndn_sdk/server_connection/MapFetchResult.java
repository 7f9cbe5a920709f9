package com.evleno.ndn_sdk.server_connection;

import com.evleno.ndn_sdk.utility.ResultStatus;

import java.util.Map;

/**
 * This holder carries state, map and error. The raw Map type lets any key and value types through.
 */
public final class MapFetchResult {
    public final Map map;
    public final ResultStatus state;
    public final Throwable error;

    public MapFetchResult(ResultStatus state, Map map, Throwable error) {
        this.state = state;
        this.map = map;
        this.error = error;
    }
}
