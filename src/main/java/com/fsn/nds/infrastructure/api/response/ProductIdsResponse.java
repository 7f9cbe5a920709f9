/*
 * Holds a product-id list parsed by Gson, with its count, message and an update time taken from
 * the "update_at" key, and returns itself as the payload.
 */
package com.fsn.nds.infrastructure.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ProductIdsResponse implements ResponsePayload<ProductIdsResponse> {

    @SerializedName("count")
    int count;
    @SerializedName("message")
    String message;
    @SerializedName("update_at")
    long updateAt;
    @SerializedName("productIds")
    List<String> productIds;

    public final int getCount() {
        return count;
    }

    public final String getMessage() {
        return message;
    }

    /**
     * Returns a new empty raw list when none was parsed, so callers need no null check, but
     * changes to that list aren't kept.
     */
    public final List getProductIds() {
        return productIds == null ? new ArrayList() : productIds;
    }

    public final long getUpdateAt() {
        return updateAt;
    }

    @Override
    public final ProductIdsResponse getData() {
        return this;
    }
}
