/*
 * Gson-mapped payload carrying wishlist item ids, with a null-safe count; getData returns the
 * object itself.
 */
package com.fsn.nds.infrastructure.api.response.v2;

import com.fsn.nds.infrastructure.api.response.ResponsePayload;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WishlistItemIdsResponse implements ResponsePayload<WishlistItemIdsResponse> {

    @SerializedName("itemIds")
    List<String> itemIds;

    /**
     * A missing "itemIds" key leaves the list null, which counts as 0 rather than throwing.
     */
    public final int getItemIdsCount() {
        List<String> list = this.itemIds;
        return list == null ? 0 : list.size();
    }

    /**
     * Unlike the count, this can return null.
     */
    public final List getItemIds() {
        return this.itemIds;
    }

    @Override
    public final WishlistItemIdsResponse getData() {
        return this;
    }
}
