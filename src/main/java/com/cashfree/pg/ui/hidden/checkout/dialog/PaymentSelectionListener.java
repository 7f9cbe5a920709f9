/*
 * Receives a picked payment option; QuickPaymentAdapter reports its preselected first row here.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import com.cashfree.pg.core.api.ui.PaymentInitiationData;

public interface PaymentSelectionListener {
    void onPaymentSelected(PaymentInitiationData data);
}
