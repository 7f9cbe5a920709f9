/*
 * Completes an address delivery-estimate request made for one ShippingAddress. A clean response
 * saves the address's pincode, city and address id, posts completion, publishes the cart on
 * cartLiveData tagged setCartAddressEdd, mirrors it to freeGiftLiveData and stamps lastUpdateTime.
 * An error inside the address, or an API error, posts a failed state tagged setCartAddressEdd
 * instead.
 */
package com.fsn.nds.app.modules.cart.v3.repository;

import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.cart.v3.edd.PincodeStore;
import com.fsn.nds.app.modules.cart.v3.object.CartResponse2;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ShippingAddress;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;

import kotlin.Pair;
import kotlin.Triple;

/**
 * Works like the address EDD flow, but reports to addressEddState. Each result is paired
 * with its ShippingAddress, so observers know which address it belongs to.
 */
public final class ShippingAddressCallback extends ApiCallback {
    public final CartMainRepository cartRepository;
    /**
     * Used only as the second part of each posted pair.
     */
    public final ShippingAddress shippingAddress;

    public ShippingAddressCallback(CartMainRepository cartMainRepository, ShippingAddress shippingAddress) {
        this.cartRepository = cartMainRepository;
        this.shippingAddress = shippingAddress;
    }

    @Override
    public final void onSuccess(Object response) {
        CartResponse2 cartResponse2 = (CartResponse2) response;
        if (cartResponse2.getAddressDto() == null) {
            // A response without an address posts nothing, so addressEddState observers get no
            // event for this address from it.
            return;
        }
        CartResponse2.CartError error = cartResponse2.getAddressDto().getError();
        ShippingAddress shippingAddress = this.shippingAddress;
        CartMainRepository cartMainRepository = this.cartRepository;
        if (error == null) {
            PincodeStore.PincodeUtils.savePincode(cartMainRepository.application, cartResponse2.getAddressDto().getPincode(), cartResponse2.getAddressDto().getCity(), cartResponse2.getAddressDto().getAddressId());
            // Completion is posted on addressEddState before the cart is published.
            cartMainRepository.addressEddState.setValue(new Event<>(new Pair(LoadingState.LOADING_COMPLETE, shippingAddress)));
            MutableLiveData mutableLiveData = cartMainRepository.cartLiveData;
            mutableLiveData.setValue(new Triple<>("setCartAddressEdd", cartResponse2, cartMainRepository.requestParams));
            // This reads back the Triple just set, so it must follow the cartLiveData update.
            cartMainRepository.freeGiftLiveData.setValue(new Event<>((Triple) mutableLiveData.getValue()));
            cartMainRepository.lastUpdateTime = System.currentTimeMillis();
            return;
        }
        cartMainRepository.addressEddState.setValue(new Event<>(new Pair(LoadingState.LOADING_FAILED.withError(ApiError.cartEddError(cartResponse2.getAddressDto().getError())).withApiTag("setCartAddressEdd"), shippingAddress)));
    }

    @Override
    public final void onError(ApiError apiError) {
        CartMainRepository cartMainRepository = this.cartRepository;
        // The error shows over content unless the repository's empty-state value is 0, and no
        // handleEmptyCart call is made here.
        apiError.setShowOverContent(cartMainRepository.getEmptyStateValue() != 0);
        cartMainRepository.addressEddState.setValue(new Event<>(new Pair(LoadingState.LOADING_FAILED.withError(apiError).withApiTag("setCartAddressEdd"), this.shippingAddress)));
    }
}
