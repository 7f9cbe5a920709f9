/*
 * Immutable pair built by PaymentEventsExecutor.onOrderCreated; the host callback reads the
 * payment mode and order id through its getters.
 */
package com.fsn.payments.callbacks.analytics.models;

/** An order was created for this payment mode. */
public class AnalyticsEventOrderCreated {
    private final String paymentMode;
    private final String orderId;

    public AnalyticsEventOrderCreated(String paymentMode, String orderId) {
        this.paymentMode = paymentMode;
        this.orderId = orderId;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getOrderId() {
        return orderId;
    }
}
