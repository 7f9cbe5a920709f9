/*
 * Focus handler for the card form fields: when a field gains focus, it asks the owning
 * CardViewHolder to show errors for the fields above it. Losing focus does nothing.
 */
package com.cashfree.pg.ui.hidden.checkout.adapter;

import android.view.View;

public final class CardFieldFocusListener implements View.OnFocusChangeListener {

    public final CardViewHolder owner;

    public final int mode;

    public CardFieldFocusListener(CardViewHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int openTile = mode;
        CardViewHolder cardViewHolder = owner;
        // Mode 0 (number) maps to 2, mode 1 (date) to 3, and any other mode (CVV) to 4, so
        // focusing the CVV field validates holder, number and date.
        switch (openTile) {
            case 0:
                if (hasFocus) {
                    cardViewHolder.showFieldErrors(2);
                    return;
                }
                return;
            case 1:
                if (hasFocus) {
                    cardViewHolder.showFieldErrors(3);
                    return;
                }
                return;
            default:
                if (hasFocus) {
                    cardViewHolder.showFieldErrors(4);
                    return;
                }
                return;
        }
    }
}
