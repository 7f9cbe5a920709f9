/*
 * Text watcher for the card holder name (mode 0) and the CVV (any other mode). Each keystroke
 * clears that field's error and then re-evaluates the pay button.
 */
package com.cashfree.pg.ui.hidden.checkout.adapter;

import android.text.Editable;
import android.text.TextWatcher;

public final class ErrorClearTextWatcher implements TextWatcher {

    public final CardViewHolder owner;
    public final int mode;

    public ErrorClearTextWatcher(CardViewHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        CardViewHolder holder;
        // Both branches do the same thing: recompute the pay button from all four fields.
        switch (mode) {
            default:
                holder = owner;
                CardViewHolder.updatePayButtonState(holder);
                break;
            case 0:
                holder = owner;
                CardViewHolder.updatePayButtonState(holder);
    }
}

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The error is cleared as the text changes, so a message set by showFieldErrors disappears
        // as soon as the user edits that field.
        switch (mode) {
            default:
                owner.cvvLayout.setErrorEnabled(false);
                break;
            case 0:
                owner.holderLayout.setErrorEnabled(false);
    }
}
}
