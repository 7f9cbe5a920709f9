/*
 * Click listener that, for index 0, toggles the card's swipe-reveal layout between closed and open
 * with animation, and notifies the multi-action listener before opening.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view;

import android.view.View;

public final class SwipeAwareClickListener
        implements View.OnClickListener {
    public final SwipeAwareProductCardView cardView;
    /**
     * Selects the behaviour in onClick; only 0 has one.
     */
    public final int index;

    public SwipeAwareClickListener(SwipeAwareProductCardView cardView, int index) {
        this.index = index;
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                // State 0 is the closed state
                if (cardView.binding.swipeRevealLayout.getState() == 0) {
                    // multiActionButtonListener may be null; it is only notified when set.
                    if (cardView.multiActionButtonListener != null) {
                        cardView.multiActionButtonListener.onText(
                                "action_swipe_open");
                    }
                    cardView.binding.swipeRevealLayout.open(true);
                } else {
                    // Any state other than 0 closes the layout.
                    cardView.binding.swipeRevealLayout.close(true);
                }
                break;
            // Other indexes, such as the 2 given to the loader view, do nothing.
            default:
                break;
        }
    }
}
