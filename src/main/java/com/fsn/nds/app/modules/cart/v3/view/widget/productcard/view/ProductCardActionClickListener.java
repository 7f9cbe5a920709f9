/*
 * Click listener that sends a fixed product to its card, with an action code chosen from the type
 * given at construction.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view;

import android.view.View;

import com.fsn.nds.app.modules.cart.v3.model.CartProduct;

/**
 * {@link View.OnClickListener} that relays clicks in a product card to an
 * action for the given product.
 */
public final class ProductCardActionClickListener implements View.OnClickListener {

    public final int actionType;
    public final ProductCardView productCard;
    /**
     * Captured when the listener is built, so a click acts on this product rather than on whatever
     * productCard.item holds at click time.
     */
    public final CartProduct product;

    public ProductCardActionClickListener(ProductCardView productCard, CartProduct product,
                                          int actionType) {
        this.actionType = actionType;
        this.productCard = productCard;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 sends action 8; every other type sends action 12.
        switch (actionType) {
            case 0:
                productCard.onProductAction(product, 8, null, null);
                break;
            default:
                productCard.onProductAction(product, 12, null, null);
                break;
        }
    }
}
