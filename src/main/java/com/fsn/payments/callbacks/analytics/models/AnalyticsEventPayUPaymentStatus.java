/*
 * Immutable pairing of a PayU outcome with the order response it concerns. Both are fixed at
 * construction, and the constructor checks neither for null.
 */
package com.fsn.payments.callbacks.analytics.models;

import com.fsn.payments.infrastructure.api.response.order.OrderResponse;

/** How the PayU page ended for an order. */
public class AnalyticsEventPayUPaymentStatus {
    public enum PayUPaymentStatus { PayUSuccess, PayUCancelled, PayUFailed }

    private final PayUPaymentStatus status;
    /**
     * Stored by reference, so getOrderResponse returns the very object passed to the constructor.
     */
    private final OrderResponse orderResponse;

    public AnalyticsEventPayUPaymentStatus(PayUPaymentStatus status, OrderResponse orderResponse) {
        this.status = status;
        this.orderResponse = orderResponse;
    }

    public PayUPaymentStatus getStatus() {
        return status;
    }

    public OrderResponse getOrderResponse() {
        return orderResponse;
    }
}
