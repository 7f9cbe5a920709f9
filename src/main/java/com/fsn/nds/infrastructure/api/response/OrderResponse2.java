/*
 * Reads an order and an optional user, and hands out the order as the payload.
 */
package com.fsn.nds.infrastructure.api.response;

import com.fsn.nds.app.objects.Order;
import com.fsn.nds.app.objects.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OrderResponse2 implements ResponsePayload<Order> {

    @SerializedName("orders")
    @Expose
    Order order;

    @SerializedName("user")
    @Expose
    private User user;

    /**
     * When a user came with the reply, its access token is copied into the order on each call
     * before the order is returned; otherwise the order is returned as parsed.
     */
    @Override
    public Order getData() {
        if (user != null) {
            order.setUserAccessToken(user.getAcessToken());
        }
        return order;
    }
}
