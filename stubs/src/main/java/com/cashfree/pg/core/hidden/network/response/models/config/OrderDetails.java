/*
 * Stand-in for the Cashfree PG SDK's OrderDetails (com.cashfree.pg:core, served by no registry here):
 * the app's Cashfree checkout views pass it along and read the order's amount and currency for the
 * pay buttons.
 */
package com.cashfree.pg.core.hidden.network.response.models.config;

import java.io.Serializable;

public class OrderDetails implements Serializable {
    private final double orderAmount;
    private final String orderCurrency;

    public OrderDetails() {
        this(0.0, "INR");
    }

    public OrderDetails(double orderAmount, String orderCurrency) {
        this.orderAmount = orderAmount;
        this.orderCurrency = orderCurrency;
    }

    public double getOrderAmount() { return orderAmount; }

    public String getOrderCurrency() { return orderCurrency; }
}
