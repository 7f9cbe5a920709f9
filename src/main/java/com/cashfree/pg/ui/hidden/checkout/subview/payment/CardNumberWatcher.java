/*
 * Reformats the card number as it is typed, shows the matching card-brand icon, and re-runs the
 * owner's form validation.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cashfree.pg.core.hidden.utils.CardType;
import com.cashfree.pg.core.hidden.utils.CardUtil;

public final class CardNumberWatcher implements TextWatcher {

    public final CardPaymentView owner;

    public CardNumberWatcher(CardPaymentView owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clears any number error on each edit, so a message set by showErrors goes away once the
        // user types.
        owner.numberLayout.setErrorEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Formatting is given the cursor position so the result can say where the cursor belongs
        // after separators are added.
        CardUtil.CardFormatResult result = CardUtil.getCardNumberFormatted(
                s.toString(), owner.numberInput.getSelectionStart());
        CardType cardType = CardUtil.getCardType(s.toString());
        if (cardType.getFrontResource() == null) {
            owner.cardTypeIcon.setVisibility(View.GONE);
        } else {
            owner.cardTypeIcon.setImageResource(cardType.getFrontResource());
            owner.cardTypeIcon.setVisibility(View.VISIBLE);
        }
        // setText fires this watcher again with the formatted text, so validation is left to a
        // pass in which formatting reports no change.
        if (result.isUpdated()) {
            owner.numberInput.setText(result.getFormattedNumber());
            owner.numberInput.setSelection(result.getCursorPosition());
        } else {
            CardPaymentView.validateForm(owner);
        }
    }
}
