/*
 * Watches an expiry field and inserts the "/" of MM/YY automatically. beforeTextChanged saves the
 * old text in the one-slot array, and afterTextChanged compares lengths so the slash is added only
 * while typing forward. Mode 0 works on a CardViewHolder and re-checks its pay button. Any other
 * mode works on a CardPaymentView and calls its validateForm. Both modes clear the field's error
 * on every change.
 */
package com.cashfree.pg.ui.hidden.checkout.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.cashfree.pg.ui.hidden.checkout.subview.payment.CardPaymentView;
import com.google.android.material.textfield.TextInputEditText;

public final class ExpiryTextWatcher implements TextWatcher {

    public final String[] texts;
    public final Object target;
    public final int mode;

    public ExpiryTextWatcher(String[] texts, Object target, int mode) {
        this.mode = mode;
        this.target = target;
        this.texts = texts;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        TextInputEditText textInputEditText;
        switch (mode) {
            default:
                if (texts[0].length() < editable.length() && editable.length() == 2) {
                    CardPaymentView cardPaymentView = (CardPaymentView) target;
                    cardPaymentView.expiryInput.setText(editable + "/");
                    cardPaymentView.expiryInput.setSelection(3);
                } else {
                    CardPaymentView.validateForm((CardPaymentView) target);
                }
                break;
            case 0:
                // Example: "0" becomes "08", so the old length 1 is below the new length 2, and
                // the text becomes "08/" with the caret after the slash. That setText reruns the
                // watcher with length 3, which falls through to validation. Deleting from "08/" to
                // "08" has old length 3, so no slash is re-added.
                if (texts[0].length() < editable.length() && editable.length() == 2) {
                    CardViewHolder cardViewHolder = (CardViewHolder) target;
                    cardViewHolder.dateInput.setText(((Object) editable) + "/");
                    textInputEditText = cardViewHolder.dateInput;
                    textInputEditText.setSelection(3);
                    return;
                }
                CardViewHolder.updatePayButtonState((CardViewHolder) target);
    }
}

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (mode) {
            default:
                texts[0] = charSequence.toString();
                break;
            case 0:
                texts[0] = charSequence.toString();
    }
}

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (mode) {
            default:
                ((CardPaymentView) target).expiryLayout.setErrorEnabled(false);
                break;
            case 0:
                ((CardViewHolder) target).dateLayout.setErrorEnabled(false);
    }
}
}
