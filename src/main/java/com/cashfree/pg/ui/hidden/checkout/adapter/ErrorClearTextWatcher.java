package com.cashfree.pg.ui.hidden.checkout.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mode 0 watches the holder name and any other mode watches the cvv. Each edit hides that field's
 * error and re-checks whether the pay button can be enabled.
 */
public final class ErrorClearTextWatcher implements TextWatcher {

    public final CardViewHolder owner;
    public final int mode;

    public ErrorClearTextWatcher(CardViewHolder owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        CardViewHolder ig;
        switch (mode) {
            default:
                ig = owner;
                CardViewHolder.updatePayButtonState(ig);
                break;
            case 0:
                ig = owner;
                CardViewHolder.updatePayButtonState(ig);
    }
}

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (mode) {
            default:
                owner.cvvLayout.setErrorEnabled(false);
                break;
            case 0:
                owner.holderLayout.setErrorEnabled(false);
    }
}
}
