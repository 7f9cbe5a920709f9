/*
 * Stand-in for the Cashfree PG SDK's PVBottomSheetDialog (com.cashfree.pg:core, served by no
 * registry here): only its listener type is used - told when a payment of an order was verified,
 * when verification failed (time ran out), or that the customer cancelled it.
 */
package com.cashfree.pg.core.api.ui.dialog;

public final class PVBottomSheetDialog {
    private PVBottomSheetDialog() {}

    public interface PaymentVerificationListener {
        void onPVVerified(String orderId);

        void onPVFailed();

        void onPVCancelled();
    }
}
