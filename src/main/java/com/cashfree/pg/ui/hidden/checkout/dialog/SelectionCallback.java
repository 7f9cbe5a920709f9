/*
 * Receives the chosen net banking option from a row click.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

public interface SelectionCallback {
    void onItemSelected(int selectedOptionId, String appLabel, String uniqueKey);
}
