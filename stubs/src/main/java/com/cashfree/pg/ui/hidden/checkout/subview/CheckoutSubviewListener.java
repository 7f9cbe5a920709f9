/*
 * Stand-in for the Cashfree PG SDK's CheckoutSubviewListener (served by no registry here): what the drop-in checkout's
 * screen does when its exit dialog is confirmed.
 */
package com.cashfree.pg.ui.hidden.checkout.subview;

public interface CheckoutSubviewListener {
    void onConfirm();
}
