/*
 * Stand-in for the Cashfree PG SDK's PaymentDataStore (com.cashfree.pg:ui, served by no registry
 * here): holds the drop-in checkout payment in progress (none until the checkout starts one).
 */
package com.cashfree.pg.ui.hidden.dao;

import com.cashfree.pg.network.NetworkStatusListener;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;

import java.util.concurrent.Executor;

public class PaymentDataStore {
    private static CFDropCheckoutPayment payment;

    private final Executor executor;
    private final NetworkStatusListener networkChecks;

    public PaymentDataStore(Executor executor, NetworkStatusListener networkChecks) {
        this.executor = executor;
        this.networkChecks = networkChecks;
    }

    public static CFDropCheckoutPayment getPayment() {
        return payment;
    }
}
