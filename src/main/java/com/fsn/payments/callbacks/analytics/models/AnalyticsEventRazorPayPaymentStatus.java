/*
 * Immutable pairing of a Razorpay outcome with its order response, shaped like the PayU event. It
 * has its own enum, so the two gateways' outcomes stay distinct types.
 */
package com.fsn.payments.callbacks.analytics.models;

import com.fsn.payments.infrastructure.api.response.order.OrderResponse;

/** How the Razorpay page ended for an order. */
public class AnalyticsEventRazorPayPaymentStatus {
    public enum RazorPayPaymentStatus { RazorPaySuccess, RazorPayCancelled, RazorPayFailed }

    private final RazorPayPaymentStatus status;
    /**
     * Stored by reference, so getOrderResponse returns the very object passed to the constructor.
     */
    private final OrderResponse orderResponse;

    public AnalyticsEventRazorPayPaymentStatus(RazorPayPaymentStatus status, OrderResponse orderResponse) {
        this.status = status;
        this.orderResponse = orderResponse;
    }

    public RazorPayPaymentStatus getStatus() {
        return status;
    }

    public OrderResponse getOrderResponse() {
        return orderResponse;
    }
}
