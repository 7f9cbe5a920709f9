/*
 * Completes moving a wishlisted product into the cart. On success it removes the product's parent
 * id from the local wishlist, passes the cart response to the fragment, clears the product's
 * wishlist flag and tracks a wishlist removal tagged MOVE_TO_CART.
 */
package com.fsn.nds.app.utils.fragments;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.app.events.CartAction;
import com.fsn.nds.app.analytics.pages.PageTrackingData;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.utils.WishlistManager;
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback;
import com.fsn.nds.infrastructure.api.response.CartResponse;

public final class MoveToCartCallback extends LoadingCallback {

    public final ProductActionFragment fragment;
    public final Product               product;

    public MoveToCartCallback(final ProductActionFragment fragment, final FragmentActivity activity, final String errorTag,
                       final Product product) {
        super(activity, errorTag);
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public final void onSuccess(Object response) {
        CartResponse result = (CartResponse) response;
        Context ctx = fragment.getContext();
        PageTrackingData.PageState previousPageMeta = (PageTrackingData.PageState) fragment.getPreviousPageMeta();
        // The wishlist is keyed by parent id, the same key StateObserver checks with
        // containsWishList.
        WishlistManager.getInstance(fragment.getContext()).remove(fragment.getContext(), product.getParentId());
        fragment.onCartResponse(result, product);
        // onCartResponse still sees the product's previous wishlist flag, because the flag is
        // cleared only after it.
        product.setAddedToWishList(false);
        fragment.trackRemoveFromWishlist(product, CartAction.MOVE_TO_CART);
    }
}
