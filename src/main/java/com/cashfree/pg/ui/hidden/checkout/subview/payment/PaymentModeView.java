package com.cashfree.pg.ui.hidden.checkout.subview.payment;

/**
 * Base of each payment mode row. Callers query and force its expanded state.
 */
public abstract class PaymentModeView {

    /**
     * Expands the payment mode view
     */
    public abstract void expand();

    /**
     * Checks if the payment mode view is in expanded state
     *
     * @return if the view is in expanded state
     */
    public abstract boolean isExpanded();
}
