/*
 * Routes a saved-card row's button clicks to the SavedCardsView listener. Each click finds the
 * row's card from the holder's current adapter position in the adapter's list. It then reaches the
 * listener by casting the adapter's callback to SavedCardCallbackBridge, so the adapter must be
 * built with that bridge.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.savedcards;

import android.view.View;

import com.cashfree.pg.core.api.card.vault.SavedCardsResponse;

public final class SavedCardClickListener implements View.OnClickListener {

    // 0 pays with the entered CVV, any other value deletes the card
    public final int action;
    public final SavedCardViewHolder holder;

    public SavedCardClickListener(SavedCardViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                SavedCardsResponse.SavedCards card =
                    holder.adapter.cards.get(holder.getAdapterPosition());
                // Read at click time, so the listener gets whatever the field holds when pay is
                // pressed.
                String cvv = holder.cvvInput.getText().toString();
                SavedCardsView view =
                    ((SavedCardCallbackBridge) holder.adapter.callback).view;
                view.listener.onPayWithCvv(card, cvv);
                return;
            }
            default: {
                SavedCardsResponse.SavedCards card =
                    holder.adapter.cards.get(holder.getAdapterPosition());
                SavedCardsView view =
                    ((SavedCardCallbackBridge) holder.adapter.callback).view;
                view.listener.onDeleteClicked(card);
                return;
            }
        }
    }
}
