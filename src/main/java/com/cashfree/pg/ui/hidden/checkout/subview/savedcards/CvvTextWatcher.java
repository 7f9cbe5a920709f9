/*
 * Keeps a saved card's pay button enabled only while its CVV field holds a complete code. Each
 * holder creates one instance. The adapter adds it to the CVV field when the row attaches and
 * removes it on detach. On each text change it finds the row's card through the holder's adapter
 * position.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.savedcards;

import android.text.Editable;
import android.text.TextWatcher;

import com.cashfree.pg.core.api.card.vault.SavedCardsResponse;
import com.cashfree.pg.core.hidden.utils.CardType;
import com.cashfree.pg.core.hidden.utils.CardUtil;

public final class CvvTextWatcher implements TextWatcher {

    public final SavedCardViewHolder holder;

    public CvvTextWatcher(SavedCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
        int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
        int count) {
        int currentPosition = holder.getAdapterPosition();
        CardType cardType = CardUtil.getCardTypeByName(
            holder.adapter.cards.get(currentPosition)
                .getInstrumentMeta().getCardNetwork());
        // AMEX needs 4 characters and other networks 3. On a Visa card, "12" disables the button
        // and "123" enables it.
        if (cardType == CardType.AMEX) {
            holder.payButton.setEnabled(s.toString().length() == 4);
        } else {
            holder.payButton.setEnabled(s.toString().length() == 3);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
