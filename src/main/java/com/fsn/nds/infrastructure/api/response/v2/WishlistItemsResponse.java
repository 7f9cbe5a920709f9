/*
 * Gson-mapped page of wishlist products plus a count sent by the server; getData returns the
 * object itself.
 */
package com.fsn.nds.infrastructure.api.response.v2;

import com.fsn.nds.app.modules.wishlist.model.WishlistProduct;
import com.fsn.nds.infrastructure.api.response.ResponsePayload;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WishlistItemsResponse implements ResponsePayload<WishlistItemsResponse> {

    /**
     * Read from JSON, not derived from items, so it may differ from the list's size; 0 when the
     * key is absent.
     */
    @SerializedName("itemsCount")
    int itemsCount;

    @SerializedName("items")
    List<WishlistProduct> items;

    public final int getItemsCount() {
        return this.itemsCount;
    }

    /**
     * Null when the "items" key is missing.
     */
    public final List getItems() {
        return this.items;
    }

    @Override
    public final WishlistItemsResponse getData() {
        return this;
    }
}
