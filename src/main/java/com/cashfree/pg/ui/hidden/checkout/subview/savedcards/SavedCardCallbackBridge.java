/*
 * Wraps a SavedCardsView as the adapter's callback, so click handlers can cast back to reach its
 * listener.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.savedcards;

public final class SavedCardCallbackBridge implements CardActionTarget {

    public final SavedCardsView view;

    public SavedCardCallbackBridge(SavedCardsView view) {
        this.view = view;
    }
}
