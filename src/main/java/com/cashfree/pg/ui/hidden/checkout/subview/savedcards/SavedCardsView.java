/*
 * Builds the saved-cards section at the top of a checkout container and connects its list to the
 * checkout listener. The constructor inflates the layout and inserts it as the container's first
 * child. It copies the cards into a list that it shares with the adapter. It gives the adapter a
 * bridge pointing back at this view, so row clicks reach the listener.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.savedcards;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.card.vault.SavedCardsResponse;
import com.cashfree.pg.ui.R;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

import java.util.ArrayList;
import java.util.Arrays;

public final class SavedCardsView {

    public final ArrayList<SavedCardsResponse.SavedCards> cards;
    public final AppCompatTextView tokenizeLabel;
    public RecyclerView recyclerView;
    public SavedCardsAdapter adapter;
    public SavedCardsListener listener;

    public interface SavedCardsListener {

        void onPayWithCvv(SavedCardsResponse.SavedCards card, String cvv);

        void onCardSelected(SavedCardsResponse.SavedCards card);

        void onDeleteClicked(SavedCardsResponse.SavedCards card);
    }

    public SavedCardsView(
        @androidx.annotation.NonNull LinearLayoutCompat root,
        SavedCardsResponse.SavedCards[] cards,
        CashfreeNativeCheckoutActivity listener,
        CFTheme theme) {
        // Arrays.asList is fixed-size. The ArrayList copy can grow and shrink, and the adapter
        // reads this same instance.
        this.cards = new ArrayList<>(Arrays.asList(cards));
        this.listener = listener;
        View parent = LayoutInflater.from(root.getContext())
            .inflate(R.layout.cf_saved_card_layout, root, false);
        // Index 0 places the section above any views already in root.
        root.addView(parent, 0);

        recyclerView =
            parent.findViewById(R.id.rv_saved_cards);
        tokenizeLabel = parent.findViewById(R.id.tv_tokenize_cards);
        CardActionTarget callback = new SavedCardCallbackBridge(this);
        adapter = new SavedCardsAdapter(this.cards, callback, theme);
        recyclerView.setAdapter(adapter);
    }
}
