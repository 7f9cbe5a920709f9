/*
 * Completes an add-to-wishlist request. On success it records the product id in the shared
 * WishlistManager, reports completion with the localized wishlist message on the caller's
 * LiveData, and posts a kind-2 cart message with a View action on the repository's free-sample
 * LiveData. On failure only the caller's LiveData receives the error, and no cart message is
 * shown.
 */
package com.fsn.nds.app.modules.cart.v3.repository;

import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.R;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.cart.v3.model.CartMessage;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.utils.WishlistManager;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.v2.WishlistMessageResponse;

public final class AddToWishlistCallback extends ApiCallback {
    public final CartMainRepository cartRepository;
    public final String productId;
    public final MutableLiveData resultData;

    public AddToWishlistCallback(MutableLiveData mutableLiveData, CartMainRepository cartMainRepository, String wishlistProductId) {
        this.cartRepository = cartMainRepository;
        this.productId = wishlistProductId;
        this.resultData = mutableLiveData;
    }

    @Override
    public final void onSuccess(Object response) {
        WishlistMessageResponse wishlistMessageResponse = (WishlistMessageResponse) response;
        CartMainRepository cartMainRepository = this.cartRepository;
        // The id is pushed before either LiveData is set, so the local wishlist is updated ahead
        // of both events.
        WishlistManager.getInstance(cartMainRepository.application).push(cartMainRepository.application, this.productId);
        String message = cartMainRepository.application.getString(R.string.msg_add_to_wishlist);
        Event event = new Event(LoadingState.LOADING_COMPLETE.withMessage(message));
        this.resultData.setValue(event);
        CartMessage cartMessage = new CartMessage(message, "View", null, 2);
        cartMainRepository.freeSampleLiveData.setValue(new Event<>(cartMessage));
    }

    @Override
    public final void onError(ApiError apiError) {
        Event event = new Event(LoadingState.LOADING_FAILED.withError(apiError));
        this.resultData.setValue(event);
    }
}
