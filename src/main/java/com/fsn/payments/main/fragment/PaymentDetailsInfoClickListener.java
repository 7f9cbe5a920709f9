/*
 * Routes clicks from a bottom sheet's two buttons to one of its two static handlers. The integer
 * given at construction picks the handler, so one class can serve both buttons.
 */
package com.fsn.payments.main.fragment;

import android.view.View;

public final class PaymentDetailsInfoClickListener implements View.OnClickListener {
    public final int clickType;
    public final PaymentDetailsInfoBottomSheet sheet;

    public PaymentDetailsInfoClickListener(PaymentDetailsInfoBottomSheet paymentDetailsInfoBottomSheet, int i) {
        this.clickType = i;
        this.sheet = paymentDetailsInfoBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.clickType;
        PaymentDetailsInfoBottomSheet paymentDetailsInfoBottomSheet = this.sheet;
        // Only 0 selects the primary action. Every other value, including negatives, falls to the
        // secondary handler.
        switch (i) {
            case 0:
                PaymentDetailsInfoBottomSheet.onPrimaryActionClicked(paymentDetailsInfoBottomSheet, view);
                return;
            default:
                PaymentDetailsInfoBottomSheet.onSecondaryActionClicked(paymentDetailsInfoBottomSheet, view);
                return;
        }
    }
}
