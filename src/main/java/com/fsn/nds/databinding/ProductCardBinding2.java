/*
 * Binding base whose only view is a RevampProductCardView, productCard, given at construction so
 * callers reach the card directly. No observable fields are tracked, and NO_ID is 0.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view.RevampProductCardView;

public abstract class ProductCardBinding2 extends ViewDataBinding {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final RevampProductCardView productCard;

    public ProductCardBinding2(Object _bindingComponent, View _root, RevampProductCardView productCard) {
        super(_bindingComponent, _root, 0);
        this.productCard = productCard;
    }

}
