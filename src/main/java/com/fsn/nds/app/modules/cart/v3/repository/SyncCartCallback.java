/*
 * Completes a wishlist sync request. On success the returned product ids go to the shared
 * WishlistManager's sync, and the server's message is reported as completion on the caller's
 * LiveData. The same message also goes out as a kind-2 cart message with a View action on
 * freeSampleLiveData. On failure only the caller's LiveData receives the error.
 */
package com.fsn.nds.app.modules.cart.v3.repository;

import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.cart.v3.model.CartMessage;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.utils.WishlistManager;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.ProductIdsResponse;

public final class SyncCartCallback extends ApiCallback {
    public final CartMainRepository cartRepository;
    public final MutableLiveData resultData;

    public SyncCartCallback(CartMainRepository cartMainRepository, MutableLiveData mutableLiveData) {
        this.cartRepository = cartMainRepository;
        this.resultData = mutableLiveData;
    }

    @Override
    public final void onSuccess(Object response) {
        ProductIdsResponse productIdsResponse = (ProductIdsResponse) response;
        CartMainRepository cartMainRepository = this.cartRepository;
        WishlistManager.getInstance(cartMainRepository.application).sync(cartMainRepository.application, productIdsResponse.getProductIds());
        // The server's own message is used here, unlike the add-to-wishlist flow, which shows a
        // localized string.
        Event event = new Event(LoadingState.LOADING_COMPLETE.withMessage(productIdsResponse.getMessage()));
        this.resultData.setValue(event);
        cartMainRepository.freeSampleLiveData.setValue(new Event<>(new CartMessage(productIdsResponse.getMessage(), "View", null, 2)));
    }

    @Override
    public final void onError(ApiError apiError) {
        Event event = new Event(LoadingState.LOADING_FAILED.withError(apiError));
        this.resultData.setValue(event);
    }
}
