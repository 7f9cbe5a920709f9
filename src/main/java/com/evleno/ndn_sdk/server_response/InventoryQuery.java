/*
 * Gson maps the JSON keys inventories, query_id and position onto private fields, which read-only
 * getters expose. Any absent key leaves its field null.
 */
package com.evleno.ndn_sdk.server_response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class InventoryQuery {

    @SerializedName("inventories")
    private List<InventoryItem> inventories;

    @SerializedName("query_id")
    private String queryId;

    /**
     * Returns the list as a raw List, so callers lose the InventoryItem element type and must
     * cast.
     */
    public final List getInventories() {
        return this.inventories;
    }

    @SerializedName("position")
    private String position;

    public final String getPosition() {
        return position;
    }

    public final String getQueryId() {
        return this.queryId;
    }
}
