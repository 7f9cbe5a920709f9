/*
 * Watches the card number field. After each edit it reformats the number, keeps the caret in
 * place, shows the icon for the detected card type, and re-checks whether the pay button may be
 * enabled. Any typing also clears the number error.
 */
package com.cashfree.pg.ui.hidden.checkout.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cashfree.pg.core.hidden.utils.CardType;
import com.cashfree.pg.core.hidden.utils.CardUtil;

public final class CardNumberTextWatcher implements TextWatcher {

    public final CardViewHolder holder;

    public CardNumberTextWatcher(CardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        CardViewHolder cardViewHolder = this.holder;
        CardUtil.CardFormatResult cardNumberFormatted = CardUtil.getCardNumberFormatted(editable.toString(), cardViewHolder.numberInput.getSelectionStart());
        CardType cardType = CardUtil.getCardType(editable.toString());
        // A card type without a front image hides the icon instead of leaving a stale one visible.
        if (cardType.getFrontResource() == null) {
            cardViewHolder.cardTypeIcon.setVisibility(View.GONE);
        } else {
            cardViewHolder.cardTypeIcon.setImageResource(cardType.getFrontResource());
            cardViewHolder.cardTypeIcon.setVisibility(View.VISIBLE);
        }
        // The setText call here runs this watcher again with the formatted text, so this pass
        // returns and leaves the pay-button check to that nested pass.
        if (cardNumberFormatted.isUpdated()) {
            cardViewHolder.numberInput.setText(cardNumberFormatted.getFormattedNumber());
            cardViewHolder.numberInput.setSelection(cardNumberFormatted.getCursorPosition());
            return;
        }
        CardViewHolder.updatePayButtonState(cardViewHolder);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.holder.numberLayout.setErrorEnabled(false);
    }
}
