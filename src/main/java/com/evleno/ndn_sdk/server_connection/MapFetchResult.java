/*
 * Holds a load state, a raw map and an error in final fields; the constructor checks nothing, so
 * any of them may be null.
 */
package com.evleno.ndn_sdk.server_connection;

import com.evleno.ndn_sdk.utility.LoadState;

import java.util.Map;

public final class MapFetchResult {
    public final Map map;
    public final LoadState state;
    public final Throwable error;

    public MapFetchResult(LoadState state, Map map, Throwable error) {
        this.state = state;
        this.map = map;
        this.error = error;
    }
}
