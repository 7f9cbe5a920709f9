/*
 * Completes a cart API request in one of three modes chosen at construction (0, 1 or any other
 * value) and publishes the result on the repository's LiveData. Modes 0 and 1 publish the cart
 * response on cartLiveData and mirror it to freeGiftLiveData; they differ in which loading and
 * event streams they update. Any other mode posts only to freeGiftLiveData and then starts a fresh
 * getCart request. hasCouponFlag links the modes: the other mode sets it, so a mode-0 success
 * tagged getCart can still trigger the EventBus2 event.
 */
package com.fsn.nds.app.modules.cart.v3.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.EventBus2;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.cart.v3.object.CartResponse2;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.utils.RemoteConfigs;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;

import kotlin.Triple;

public final class CartModeCallback extends ApiCallback {
    public final CartMainRepository cartRepository;
    public final String apiTag;
    /**
     * Takes the value 0, 1 or any other value, and each selects a branch in both onError and
     * onSuccess.
     */
    public final int mode;

    @Override
    public final void onSuccess(Object response) {
        switch (this.mode) {
            case 0:
                onSuccess((CartResponse2) response);
                return;
            case 1:
                onSuccess((CartResponse2) response);
                return;
            default:
                onSuccess((CartResponse2) response);
                return;
        }
    }

    public CartModeCallback(CartMainRepository cartMainRepository, String requestTag, int i) {
        this.mode = i;
        this.cartRepository = cartMainRepository;
        this.apiTag = requestTag;
    }

    @Override
    public final void onError(ApiError apiError) {
        int i = this.mode;
        boolean showOverContent = true;
        CartMainRepository cartMainRepository = this.cartRepository;
        switch (i) {
            case 0:
                // handleEmptyCart runs before the empty-state value is read, so showOverContent
                // reflects any change it makes.
                CartMainRepository.handleEmptyCart(cartMainRepository, apiError);
                // With an empty-state value of 0 the error is not shown over content; any other
                // value shows it.
                boolean hasContent = cartMainRepository.getEmptyStateValue() != 0;
                apiError.setShowOverContent(hasContent);
                cartMainRepository.cartEventLiveData.setValue(new Event<>(LoadingState.LOADING_FAILED.withError(apiError).withApiTag(this.apiTag)));
                // A failed mode-0 request clears the coupon flag, so a later getCart success will
                // not emit the delta event on its account.
                cartMainRepository.hasCouponFlag = Boolean.FALSE;
                return;
            case 1:
                CartMainRepository.handleEmptyCart(cartMainRepository, apiError);
                if (cartMainRepository.getEmptyStateValue() == 0) {
                    showOverContent = false;
                }
                apiError.setShowOverContent(showOverContent);
                cartMainRepository.cartEventLiveData.setValue(new Event<>(LoadingState.LOADING_FAILED.withError(apiError)));
                // Mode 1 also reports failure on loadingLiveData, with no response in the pair.
                cartMainRepository.loadingLiveData.setValue(new Event<>(Pair.create(LoadingState.LOADING_FAILED, null)));
                return;
            default:
                // This mode skips handleEmptyCart and reports only on cartEventLiveData.
                boolean notEmpty = cartMainRepository.getEmptyStateValue() != 0;
                apiError.setShowOverContent(notEmpty);
                cartMainRepository.cartEventLiveData.setValue(new Event<>(LoadingState.LOADING_FAILED.withError(apiError)));
                return;
        }
    }

    public final void onSuccess(CartResponse2 cartResponse2) {
        int i = this.mode;
        CartMainRepository cartMainRepository = this.cartRepository;
        String tag = this.apiTag;
        switch (i) {
            case 0:
                cartMainRepository.cartEventLiveData.setValue(new Event<>(LoadingState.LOADING_COMPLETE.withApiTag(tag)));
                MutableLiveData mutableLiveData = cartMainRepository.cartLiveData;
                mutableLiveData.setValue(new Triple<>(tag, cartResponse2, cartMainRepository.requestParams));
                cartMainRepository.freeGiftLiveData.setValue(new Event<>((Triple) mutableLiveData.getValue()));
                cartMainRepository.lastUpdateTime = System.currentTimeMillis();
                // For example, with the delta config enabled, a tag other than getCart always
                // emits. Tag getCart emits only when hasCouponFlag was set by the other mode, and
                // the flag is cleared before emitting.
                if (RemoteConfigs.getDeltaConfig().getEnable() && (!"getCart".equalsIgnoreCase(tag) || cartMainRepository.hasCouponFlag)) {
                    cartMainRepository.hasCouponFlag = Boolean.FALSE;
                    EventBus2.emitEvent();
                    return;
                }
                return;
            case 1:
                MutableLiveData cartData = cartMainRepository.cartLiveData;
                cartData.setValue(new Triple<>(tag, cartResponse2, cartMainRepository.requestParams));
                MutableLiveData loadingData = cartMainRepository.loadingLiveData;
                // Unlike mode 0, the loading pair carries the response itself, and the completion
                // event has no API tag.
                Pair pair = new Pair(LoadingState.LOADING_COMPLETE, cartResponse2);
                loadingData.setValue(new Event<>(pair));
                cartMainRepository.freeGiftLiveData.setValue(new Event<>((Triple) cartData.getValue()));
                cartMainRepository.cartEventLiveData.setValue(new Event<>(LoadingState.LOADING_COMPLETE));
                cartMainRepository.lastUpdateTime = System.currentTimeMillis();
                return;
            default:
                // Publishes the response, then reloads the full cart
                MutableLiveData freeGiftData = cartMainRepository.freeGiftLiveData;
                freeGiftData.setValue(new Event<>(new Triple<>(tag, cartResponse2, cartMainRepository.requestParams)));
                // Set before the reload starts, so the getCart success can pass the coupon check
                // in mode 0.
                cartMainRepository.hasCouponFlag = Boolean.TRUE;
                io.reactivex.disposables.CompositeDisposable disposables = cartMainRepository.disposables;
                // startLoading supplies the callback for the follow-up request, and the
                // subscription is added to the repository's disposables so it is tracked with the
                // others.
                CartModeCallback cartCallback = cartMainRepository.startLoading("getCart");
                disposables.add(cartMainRepository.apiService.getCart(cartCallback));
                return;
        }
    }
}
