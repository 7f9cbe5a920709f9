/*
 * Maps a click on one of a product card's views to an action code sent to the card for its current
 * item; the type given at construction picks the view's case. The wishlist case also checks
 * whether the user is registered and looks the item up in the wishlist before choosing its code.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view;

import android.view.View;

import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.utils.WishlistManager;

/**
 * {@link View.OnClickListener} for clicking different views in a product
 * card.
 */
public final class ProductCardClickListener implements View.OnClickListener {

    public final int actionType;
    public final ProductCardView productCard;

    public ProductCardClickListener(ProductCardView productView, int actionType) {
        this.actionType = actionType;
        this.productCard = productView;
    }

    @Override
    public final void onClick(View v) {
        // Each case reads productCard.item at click time, and every case except 0 does nothing
        // when it is null.
        switch (actionType) {
            case 0: {
                // Clicks are ignored for items in state 21 or 4
                if (productCard.item.getMinQuantity() == 21
                        || productCard.item.getMinQuantity() == 4) {
                    return;
                }

                // With quick view enabled the click sends action 10, otherwise action 0.
                if (productCard.enableQuickView) {
                    productCard.onProductAction(
                            productCard.item, 10,
                            null, null);
                } else {
                    productCard.onProductAction(
                            productCard.item, 0,
                            null, null);
                }
                break;
            }
            case 1:
                if (productCard.item != null) {
                    productCard.onProductAction(productCard.item, 1, null, null);
                }
                break;
            case 2:
                if (productCard.item != null) {
                    // Only registered users are looked up in the wishlist; all other users go
                    // straight to action 6.
                    if (User.getInstance(productCard.getContext()).isRegisteredUser()) {
                        String parentId = productCard.item.getParentId();
                        // The wishlist lookup uses the item's parent id.
                        boolean isWishlistItem =
                                WishlistManager.getInstance(productCard.getContext())
                                        .containsWishList(productCard.getContext(), parentId);
                        // A wishlisted item sends action 1 tagged with source_wishlist, the same
                        // code type 1 sends untagged; other items send action 6.
                        if (isWishlistItem) {
                            productCard.onProductAction(productCard.item,
                                    1, null, "source_wishlist");
                        } else {
                            productCard.onProductAction(productCard.item,
                                    6, null, null);
                        }
                    } else {
                        productCard.onProductAction(productCard.item,
                                6, null, null);
                    }
                }
                break;
            // Type 3 sends action 9, and any type not matched by cases 0 to 3 falls through to
            // action 7.
            case 3:
                if (productCard.item != null) {
                    productCard.onProductAction(productCard.item,
                            9, null, null);
                }
                break;
            default:
                if (productCard.item != null) {
                    productCard.onProductAction(productCard.item,
                            7, null, null);
                }
                break;
        }
    }
}
