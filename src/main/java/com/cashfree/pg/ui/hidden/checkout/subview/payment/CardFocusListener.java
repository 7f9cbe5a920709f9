/*
 * When its card field gains focus, this listener asks the owning CardPaymentView to show errors
 * for the fields above that one.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import android.view.View;

public final class CardFocusListener implements View.OnFocusChangeListener {

    /**
     * 0 means the number field, 1 expiry and any other value cvv; CardPaymentView passes 0, 1 and
     * 2.
     */
    public final int field;
    public final CardPaymentView owner;

    public CardFocusListener(CardPaymentView owner, int field) {
        this.field = field;
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Validates the fields before the focused one.
        switch (field) {
            // Focusing the number checks the holder name (stage 2), focusing expiry adds the
            // number (stage 3), and focusing cvv adds expiry (stage 4). Losing focus does nothing.
            case 0:
                if (hasFocus) {
                    owner.showErrors(2);
                }
                return;
            case 1:
                if (hasFocus) {
                    owner.showErrors(3);
                }
                return;
            default:
                if (hasFocus) {
                    owner.showErrors(4);
                }
                return;
        }
    }
}
