/*
 * Handles the response to an address-based delivery-estimate request for one requested pincode,
 * and reports the outcome on the repository's rewardsLiveData as a State result or error. A clean
 * response saves the address's pincode, city and address id, publishes the cart tagged
 * setCartAddressEdd on cartLiveData, mirrors it to freeGiftLiveData and stamps lastUpdateTime.
 * Errors become exceptions tied to the requested pincode, except cancellations, which keep the
 * error's own id.
 */
package com.fsn.nds.app.modules.cart.v3.repository;

import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.cart.v3.edd.PincodeStore;
import com.fsn.nds.app.modules.cart.v3.object.CartResponse2;
import com.fsn.nds.app.modules.pdp.edd.model.CancellationException;
import com.fsn.nds.app.modules.pdp.edd.model.PincodeException;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ErrorType;
import com.fsn.nds.app.objects.State;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;

import kotlin.Triple;

public final class CartAddressEddCallback extends ApiCallback {
    public final CartMainRepository cartRepository;
    public final String pincode;

    public CartAddressEddCallback(CartMainRepository cartMainRepository, String requestedPincode) {
        this.cartRepository = cartMainRepository;
        this.pincode = requestedPincode;
    }

    @Override
    public final void onSuccess(Object response) {
        CartResponse2 cartResponse2 = (CartResponse2) response;
        if (cartResponse2.getAddressDto() == null) {
            // A response without an address posts nothing, so rewardsLiveData observers get no
            // event for it.
            return;
        }
        CartResponse2.CartError error = cartResponse2.getAddressDto().getError();
        CartMainRepository cartMainRepository = this.cartRepository;
        if (error == null) {
            PincodeStore.PincodeUtils.savePincode(cartMainRepository.application, cartResponse2.getAddressDto().getPincode(), cartResponse2.getAddressDto().getCity(), cartResponse2.getAddressDto().getAddressId());
            cartMainRepository.rewardsLiveData.setValue(new Event<>(new State.Result(new Object())));
            MutableLiveData mutableLiveData = cartMainRepository.cartLiveData;
            mutableLiveData.setValue(new Triple<>("setCartAddressEdd", cartResponse2, cartMainRepository.requestParams));
            // This reads back the Triple set just above, so the order of these two calls matters;
            // setValue stores the value at once, which lets getValue return it here.
            cartMainRepository.freeGiftLiveData.setValue(new Event<>((Triple) mutableLiveData.getValue()));
            cartMainRepository.lastUpdateTime = System.currentTimeMillis();
            return;
        }
        cartMainRepository.rewardsLiveData.setValue(new Event<>(new State.Error(new PincodeException(this.pincode, "Sorry we're temporarily unable to deliver here"))));
    }

    @Override
    public final void onError(ApiError apiError) {
        boolean isCancelled = apiError.getType() == ErrorType.EddApiCancellation;
        CartMainRepository cartMainRepository = this.cartRepository;
        String pincode = this.pincode;
        if (isCancelled) {
            cartMainRepository.rewardsLiveData.setValue(new Event<>(new State.Error(new CancellationException(apiError.getId(), apiError.getMessage()))));
        } else if (apiError.getCode() == 28) {
            cartMainRepository.rewardsLiveData.setValue(new Event<>(new State.Error(new PincodeException(pincode, "Sorry we're temporarily unable to deliver here"))));
        } else {
            // Tags the error with the requested pincode before it becomes an exception.
            apiError.setId(pincode);
            cartMainRepository.rewardsLiveData.setValue(new Event<>(new State.Error(apiError.toException())));
        }
    }
}
