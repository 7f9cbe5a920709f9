/*
 * Empty marker type the saved-cards adapter stores as its callback.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.savedcards;

public interface CardActionTarget {

}
