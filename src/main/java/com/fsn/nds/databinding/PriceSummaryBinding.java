/*
 * Binding base for a price summary. It holds three text views for price, strike price and
 * discount, set once by the constructor, plus a CartFinalPriceState that subclasses handle through
 * setPriceState.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.modules.cart.v3.view.adapter.CartFinalPriceState;

public abstract class PriceSummaryBinding extends ViewDataBinding {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final TextView priceText;
    public final TextView strikePriceText;
    public final TextView discountText;
    /**
     * Not final and not set by the constructor, so it stays null until a subclass assigns it.
     */
    public CartFinalPriceState priceState;

    public PriceSummaryBinding(Object _bindingComponent, View _root,
        TextView priceText, TextView strikePriceText, TextView discountText) {
        super(_bindingComponent, _root, 0);
        this.priceText = priceText;
        this.strikePriceText = strikePriceText;
        this.discountText = discountText;
    }

    public abstract void setPriceState(CartFinalPriceState priceState);

}
