/*
 * Handles a pincode-based delivery-estimate response and reports the outcome on the repository's
 * couponLiveData as a State result or error. Unlike the address callbacks, it reads the error,
 * pincode and city from the top level of the response and saves the pincode with no address id. A
 * clean response is published on cartLiveData tagged getCartWithPincodeEdd, mirrored to
 * freeGiftLiveData, and stamps lastUpdateTime.
 */
package com.fsn.nds.app.modules.cart.v3.repository;

import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.cart.v3.edd.PincodeStore;
import com.fsn.nds.app.modules.cart.v3.object.CartResponse2;
import com.fsn.nds.app.modules.pdp.edd.model.CancellationException;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ErrorType;
import com.fsn.nds.app.objects.State;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;

import kotlin.Triple;

public final class PincodeEddCallback extends ApiCallback {
    public final CartMainRepository cartRepository;

    public PincodeEddCallback(CartMainRepository cartMainRepository) {
        this.cartRepository = cartMainRepository;
    }

    @Override
    public final void onError(ApiError apiError) {
        boolean isCancelled = apiError.getType() == ErrorType.EddApiCancellation;
        CartMainRepository cartMainRepository = this.cartRepository;
        if (isCancelled) {
            cartMainRepository.couponLiveData.setValue(new Event<>(new State.Error(new CancellationException(apiError.getId(), apiError.getMessage()))));
            // Cancellations return before showOverContent is set, and they keep the error's own id
            // and message.
            return;
        }
        apiError.setShowOverContent(cartMainRepository.getEmptyStateValue() != 0);
        cartMainRepository.couponLiveData.setValue(new Event<>(new State.Error(apiError.toException())));
    }

    @Override
    public final void onSuccess(Object response) {
        CartResponse2 cartResponse2 = (CartResponse2) response;
        CartResponse2.CartError error = cartResponse2.getError();
        CartMainRepository cartMainRepository = this.cartRepository;
        if (error == null) {
            PincodeStore.PincodeUtils.savePincode(cartMainRepository.application, cartResponse2.getPincode(), cartResponse2.getPincodeCity(), null);
            cartMainRepository.couponLiveData.setValue(new Event<>(new State.Result(new Object())));
            MutableLiveData mutableLiveData = cartMainRepository.cartLiveData;
            mutableLiveData.setValue(new Triple<>("getCartWithPincodeEdd", cartResponse2, cartMainRepository.requestParams));
            // This reads back the Triple just set, so it must follow the cartLiveData update.
            cartMainRepository.freeGiftLiveData.setValue(new Event<>((Triple) mutableLiveData.getValue()));
            cartMainRepository.lastUpdateTime = System.currentTimeMillis();
            return;
        }
        // An error in the response body fails the same way as an API error, as a State.Error
        // holding an exception.
        cartMainRepository.couponLiveData.setValue(new Event<>(new State.Error(ApiError.cartEddError(cartResponse2.getError()).toException())));
    }
}
