/*
 * Receives whether a product is now in the wishlist and updates one product row. For products with
 * price reveal data, it tells the owning adapter's price reveal helper about the add or removal,
 * then sets the wishlist icon to filled or plus.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import com.fsn.nds.R;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.utils.BooleanCallback;

public final class WishlistToggleCallback implements BooleanCallback {

    public final Product product;
    public final ProductListComponentAdapter.ProductViewHolder holder;

    public WishlistToggleCallback(ProductListComponentAdapter.ProductViewHolder holder, Product product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onResult(Boolean result) {
        // A row with no wishlist button gets neither the helper call nor the icon change.
        if (holder.btnWishlistToggle == null) {
            return;
        }
        if (holder.owner.priceRevealHelper != null && product.getPriceRevealData() != null) {
            if (result != null && result) {
                holder.owner.priceRevealHelper.onAddedToWishlist(product.getId());
            } else {
                holder.owner.priceRevealHelper.onRemovedFromWishlist(product.getId());
            }
        }
        // show the wishlist icon based on the isProductPresent status
        boolean isProductPresent = result != null && result;
        if (holder.btnWishlistToggle != null) {
            // A null result counts as not present, so the plus icon shows.
            holder.position = isProductPresent ? R.drawable.ic_wishlist_filled_v3 : R.drawable.ic_wishlist_plus;
            holder.btnWishlistToggle.setImageResource(holder.position);
        }
    }
}
