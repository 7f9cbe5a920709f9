/*
 * Gson fills message from the msg key and result from the result key. getResult returns a raw
 * List, and absent keys leave null.
 */
package com.evleno.ndn_sdk.server_response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ListResponse {
    @SerializedName("msg")
    String message;
    @SerializedName("result")
    private List<InventoryItem> result;

    public final String getMessage() {
        return this.message;
    }

    public final List getResult() {
        return this.result;
    }
}
