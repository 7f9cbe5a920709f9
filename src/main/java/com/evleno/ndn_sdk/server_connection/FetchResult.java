/*
 * Pairs a load state with a raw item list and an error in final fields; the constructor checks
 * nothing, so any of them may be null.
 */
package com.evleno.ndn_sdk.server_connection;

import com.evleno.ndn_sdk.utility.LoadState;

import java.util.ArrayList;

public final class FetchResult {
    public final ArrayList items;
    public final LoadState state;
    public final Throwable error;

    public FetchResult(LoadState state, ArrayList items, Throwable error) {
        this.state = state;
        this.items = items;
        this.error = error;
    }
}
