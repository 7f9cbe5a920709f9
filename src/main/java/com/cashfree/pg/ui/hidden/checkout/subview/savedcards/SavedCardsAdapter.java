/*
 * Feeds a list of saved cards into a RecyclerView, one SavedCardViewHolder per card, and holds the
 * theme and callback that holders read. Binding fills in the bank name, masked number and network
 * icon, and caps CVV length by network. Attaching a holder adds its CVV watcher, and detaching
 * removes it. The card list is the same instance SavedCardsView holds.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.savedcards;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.card.vault.SavedCardsResponse;
import com.cashfree.pg.core.hidden.utils.CardType;
import com.cashfree.pg.core.hidden.utils.CardUtil;
import com.cashfree.pg.ui.R;

import java.util.List;

public final class SavedCardsAdapter extends RecyclerView.Adapter {

    public final List<SavedCardsResponse.SavedCards> cards;
    public final CFTheme theme;

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder,
        int position) {
        SavedCardViewHolder vh = (SavedCardViewHolder) holder;
        // Uses the holder's adapter position, the same index CvvTextWatcher and the click listener
        // use to find this card.
        int currentPosition = vh.getAdapterPosition();
        SavedCardsResponse.SavedCards card = cards.get(currentPosition);
        String bankName = card.getInstrumentMeta().getCardBankName();
        vh.bankName.setText(bankName);
        vh.maskedNumber.setText(card.getInstrumentDisplay());
        final String network = card.getInstrumentMeta().getCardNetwork();
        final CardType cardType =
            CardUtil.getCardTypeByName(network);

        // Caps input at 4 for AMEX and 3 otherwise, matching the length CvvTextWatcher requires
        // before enabling pay.
        if (cardType == CardType.AMEX) {
            vh.cvvInput.setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(4)});
        } else {
            vh.cvvInput.setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(3)});
        }

        // Networks without a front image make the icon INVISIBLE, which keeps its layout space so
        // the row text does not shift.
        if (cardType.getFrontResource() == null) {
            vh.networkIcon.setVisibility(View.INVISIBLE);
        } else {
            vh.networkIcon.setImageResource(cardType.getFrontResource());
            vh.networkIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Read by the holders' click listeners, which cast it to SavedCardCallbackBridge.
     */
    public final CardActionTarget callback;

    public SavedCardsAdapter(List<SavedCardsResponse.SavedCards> cards,
        CardActionTarget callback, CFTheme theme) {
        this.cards = cards;
        this.callback = callback;
        this.theme = theme;
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
        @androidx.annotation.NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view1 = inflater
            .inflate(R.layout.cf_saved_card_item, parent, false);
        return new SavedCardViewHolder(this, view1);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onViewAttachedToWindow(
        @androidx.annotation.NonNull RecyclerView.ViewHolder holder) {
        SavedCardViewHolder vh = (SavedCardViewHolder) holder;
        // Added on attach and removed on detach, so a row that is off screen or recycled stops
        // reacting to text.
        vh.cvvInput.addTextChangedListener(vh.watcher);
        super.onViewAttachedToWindow(vh);
    }

    @Override
    public void onViewDetachedFromWindow(
        @androidx.annotation.NonNull RecyclerView.ViewHolder holder) {
        SavedCardViewHolder vh = (SavedCardViewHolder) holder;
        vh.cvvInput.removeTextChangedListener(vh.watcher);
        super.onViewDetachedFromWindow(vh);
    }
}
