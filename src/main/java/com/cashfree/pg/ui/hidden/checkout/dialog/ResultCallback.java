/*
 * Single-method callback that takes an order id, a payment mode and a transaction id as strings.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

public interface ResultCallback {
    void onResult(String orderId, String paymentMode, String transactionId);
}
