/*
 * Callbacks a payment mode view uses to report its mode being selected or cleared.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import com.cashfree.pg.core.api.state.PaymentMode;

public interface PaymentModeListener {
    void onModeSelected(PaymentMode paymentMode);

    void onModeCleared();
}
