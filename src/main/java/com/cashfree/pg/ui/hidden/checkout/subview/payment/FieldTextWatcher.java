/*
 * Watches the holder-name or cvv field, clearing that field's error as it changes and then
 * re-validating the whole card form.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import android.text.Editable;
import android.text.TextWatcher;

public final class FieldTextWatcher implements TextWatcher {

    public final CardPaymentView owner;
    /**
     * 0 means the cvv field; any other value means the holder name.
     */
    public final int kind;

    public FieldTextWatcher(CardPaymentView owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (kind == 0) owner.cvvLayout.setErrorEnabled(false);
        else owner.holderLayout.setErrorEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both kinds run the same full validation, since the pay button depends on all four
        // fields.
        if (kind == 0) CardPaymentView.validateForm(owner);
        else CardPaymentView.validateForm(owner);
    }
}
