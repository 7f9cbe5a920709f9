/*
 * Stand-in for the Cashfree PG SDK's CFSession (com.cashfree.pg:core, served by no registry here):
 * the payment session of one order - its session id and order id.
 */
package com.cashfree.pg.core.api;

import java.io.Serializable;

public class CFSession implements Serializable {
    private final String paymentSessionID;
    private final String orderId;

    public CFSession(String paymentSessionID, String orderId) {
        this.paymentSessionID = paymentSessionID;
        this.orderId = orderId;
    }

    public String getPaymentSessionID() { return paymentSessionID; }

    public String getOrderId() { return orderId; }
}
