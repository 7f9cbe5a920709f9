/*
 * Handles a successful cart-item request. It calls the fragment's onNotificationPermissionDenied
 * hook with the product, reports the resulting quantity through onAddToBagSuccess, and then tracks
 * the add-to-cart event with the optional variant.
 */
package com.fsn.nds.app.utils.fragments;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.app.modules.cart.v3.object.CartResponse2;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback;

public final class CartItemCallback extends LoadingCallback {
    public final        ProductActionFragment fragment;
    public final        Product               product;
    /**
     * May be null; it is passed through unchanged to trackAddToCartEvent.
     */
    @Nullable public final String                variant;

    public CartItemCallback(final ProductActionFragment fragment, final FragmentActivity activity, final @Nullable String message,
                     final Product product, @Nullable final String variant) {
        super(activity, message);
        this.fragment = fragment;
        this.product = product;
        this.variant = variant;
    }

    @Override
    public final void onSuccess(Object response) {
        CartResponse2 result = (CartResponse2) response;
        fragment.onNotificationPermissionDenied(product);
        // A missing quantity is reported as 0; for example, a quantity of 3 becomes
        // onAddToBagSuccess(3, product).
        fragment.onAddToBagSuccess(result.getQuantity() != null ? result.getQuantity().intValue() : 0, product);
        fragment.trackAddToCartEvent(result, variant, product);
    }
}
