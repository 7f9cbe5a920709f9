/*
 * Reads a page of orders together with a total count, and returns the holder itself as its data.
 */
package com.fsn.nds.infrastructure.api.response;

import com.fsn.nds.app.objects.Order;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class OrderListResponse implements ResponsePayload<OrderListResponse> {

    @SerializedName("count")
    @Expose
    Integer count;

    @SerializedName("orders")
    @Expose
    List<Order> orders;

    /**
     * A missing "count" key leaves the field null, and callers then get 0 in its place.
     */
    public Integer getCount() {
        return count == null ? 0 : count;
    }

    @Override
    public OrderListResponse getData() {
        return this;
    }
}
