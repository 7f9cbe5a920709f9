/*
 * Stand-in for the Cashfree PG SDK's PaymentMode (served by no registry here): the payment modes
 * the checkout offers.
 */
package com.cashfree.pg.core.api.state;

public enum PaymentMode {
    CARD, NET_BANKING, PAY_LATER, QR_CODE, UPI_COLLECT, UPI_INTENT, WALLET
}
