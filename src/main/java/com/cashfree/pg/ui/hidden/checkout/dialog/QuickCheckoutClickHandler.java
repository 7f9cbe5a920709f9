/*
 * Handles the clicks in QuickCheckoutDialog, choosing what to do by kind. Kind 0 (show others)
 * only closes the dialog. Any other kind sends the option stored in the pay button's tag to the
 * dialog's listener, then closes the dialog.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.view.View;

import com.cashfree.pg.core.api.ui.PaymentInitiationData;

public final class QuickCheckoutClickHandler implements View.OnClickListener {

    public final int kind;
    public final QuickCheckoutDialog owner;

    public QuickCheckoutClickHandler(QuickCheckoutDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                int index = QuickCheckoutDialog.INITIAL_INDEX;
                owner.dismiss();
                break;
            }
            default: {
                // The pay button is enabled only after the adapter's selection callback has stored
                // a PaymentInitiationData in the tag, so this cast reads that stored option.
                PaymentInitiationData data = (PaymentInitiationData) owner.payButton.getTag();
                owner.listener.onPaymentSelected(data);
                owner.dismiss();
                break;
            }
        }
    }
}
