/*
 * Handles a delivery-estimate response for the cart and reports the outcome on a caller-supplied
 * LiveData tagged with the request's API tag. A clean address is saved with its pincode and city.
 * The cart is then published with the API tag on cartLiveData and mirrored to freeGiftLiveData,
 * the repository's isLoading flag is cleared and lastUpdateTime is stamped. Errors inside the
 * address and API errors both become LOADING_FAILED states carrying the tag.
 */
package com.fsn.nds.app.modules.cart.v3.repository;

import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.cart.v3.edd.PincodeStore;
import com.fsn.nds.app.modules.cart.v3.object.CartResponse2;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;

import kotlin.Triple;

public final class GuestEddCallback extends ApiCallback {
    public final CartMainRepository cartRepository;
    public final MutableLiveData resultData;
    public final String apiTag;

    public GuestEddCallback(MutableLiveData mutableLiveData, CartMainRepository cartMainRepository, String requestTag) {
        this.cartRepository = cartMainRepository;
        this.resultData = mutableLiveData;
        this.apiTag = requestTag;
    }

    @Override
    public final void onSuccess(Object response) {
        String customerId;
        CartResponse2 cartResponse2 = (CartResponse2) response;
        if (cartResponse2.getAddressDto() == null) {
            // Without an address nothing is posted, and isLoading is left as it is.
            return;
        }
        CartResponse2.CartError error = cartResponse2.getAddressDto().getError();
        MutableLiveData mutableLiveData = this.resultData;
        String tag = this.apiTag;
        if (error == null) {
            CartMainRepository cartMainRepository = this.cartRepository;
            // Guest users are stored with address id "0" instead of the address's own id
            if (User.getInstance(cartMainRepository.application).isGuestUser()) {
                customerId = "0";
            } else {
                customerId = cartResponse2.getAddressDto().getAddressId();
            }
            PincodeStore.PincodeUtils.savePincode(cartMainRepository.application, cartResponse2.getAddressDto().getPincode(), cartResponse2.getAddressDto().getCity(), customerId);
            // The caller's LiveData hears of completion before the cart is published on
            // cartLiveData.
            mutableLiveData.setValue(new Event<>(LoadingState.LOADING_COMPLETE.withApiTag(tag)));
            MutableLiveData cartData = cartMainRepository.cartLiveData;
            cartData.setValue(new Triple<>(tag, cartResponse2, cartMainRepository.requestParams));
            // This reads back the Triple just set, so it must stay after the cartData update.
            cartMainRepository.freeGiftLiveData.setValue(new Event<>((Triple) cartData.getValue()));
            cartMainRepository.isLoading = false;
            cartMainRepository.lastUpdateTime = System.currentTimeMillis();
            return;
        }
        // ApiError.cartEddError wraps the embedded address error, so it travels as the same failed
        // state as a network error.
        mutableLiveData.setValue(new Event<>(LoadingState.LOADING_FAILED.withError(ApiError.cartEddError(cartResponse2.getAddressDto().getError())).withApiTag(tag)));
    }

    @Override
    public final void onError(ApiError apiError) {
        CartMainRepository cartMainRepository = this.cartRepository;
        // handleEmptyCart runs first, so the empty-state value read next includes its effect.
        CartMainRepository.handleEmptyCart(cartMainRepository, apiError);
        apiError.setShowOverContent(cartMainRepository.getEmptyStateValue() != 0);
        MutableLiveData mutableLiveData = this.resultData;
        Event event = new Event(LoadingState.LOADING_FAILED.withError(apiError).withApiTag(this.apiTag));
        mutableLiveData.setValue(event);
    }
}
