/*
 * Wraps a CartModeCallback for an add-to-cart call. On success the response is first forwarded to
 * that callback. Then, when a position is known, the repository is told about the added item and a
 * cart message is posted that can offer Undo.
 */
package com.fsn.nds.app.modules.cart.v3.repository;

import android.util.Pair;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.cart.v3.model.CartMessage;
import com.fsn.nds.app.modules.cart.v3.model.CartProduct;
import com.fsn.nds.app.modules.cart.v3.object.CartResponse2;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;

import java.util.ArrayList;
import java.util.List;

public final class AddItemCallback extends ApiCallback {
    public final ApiCallback callback;
    public final CartMainRepository cartRepository;
    /**
     * A value of -1 means no position is known, and onSuccess then stops after forwarding the
     * response.
     */
    public final int position;
    public final List items;

    public AddItemCallback(CartMainRepository cartMainRepository, CartModeCallback cartModeCallback, int itemPosition, ArrayList arrayList) {
        this.cartRepository = cartMainRepository;
        this.callback = cartModeCallback;
        this.position = itemPosition;
        this.items = arrayList;
    }

    @Override
    public final void onSuccess(Object response) {
        boolean canUndo;
        CartResponse2 cartResponse2 = (CartResponse2) response;
        this.callback.onSuccess(cartResponse2);
        int itemPosition = this.position;
        if (itemPosition == -1) {
            return;
        }
        List list = this.items;
        // Only a list of exactly one item yields a product. With two items, for example,
        // cartProduct is null, so no payment-offers event is posted and the message carries no
        // action and no product.
        CartProduct cartProduct = list.size() == 1 ? (CartProduct) list.get(0) : null;
        // Only a single in-stock, non-sample item can be undone
        if (cartProduct == null || cartProduct.isOutOfStock() || cartProduct.isFreeSample()) {
            canUndo = false;
        } else {
            canUndo = true;
        }
        CartMainRepository cartMainRepository = this.cartRepository;
        if (cartProduct != null) {
            cartMainRepository.paymentOffersLiveData.setValue(new Event<>(Pair.create(Integer.valueOf(itemPosition), cartProduct)));
        }
        String actionText = "Undo";
        if (!canUndo) {
            actionText = null;
        }
        // Message kind 1 carries the response's root message, plus "Undo" and the product only
        // when undo is allowed.
        cartMainRepository.freeSampleLiveData.setValue(new Event<>(new CartMessage(cartResponse2.getRootMessage(), actionText, canUndo ? cartProduct : null, 1)));
    }

    @Override
    public final void onError(ApiError apiError) {
        this.callback.onError(apiError);
    }
}
