/*
 * Routes one network response to one of two consumers depending on callbackType, and each branch
 * casts the untyped target, payload and secondaryValue fields. Type 0 serves a cart payment offers
 * request: target is a CartOffersRepository whose LiveData receive either the response or null,
 * plus a loading state. On error for that type, payload and secondaryValue are a Boolean and a
 * Double that are logged to Firebase when enabled. Any other type serves offer validation: payload
 * is an OffersInfoCallback that is told the outcome, and secondaryValue is the list of candidate
 * PaymentOffersRule objects.
 */
package com.fsn.payments.repository;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.model.ApiError;
import com.fsn.networking.model.BaseResponse;
import com.fsn.payments.callbacks.analytics.firebase.OfferPaymentMethodErrorEvent;
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger;
import com.fsn.payments.infrastructure.api.response.ApiBaseResponse;
import com.fsn.payments.infrastructure.api.response.PaymentOfferValidateResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.CartPaymentOffersResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.util.RemoteConfigHelper;
import com.fsn.payments.offers_revamp.contract.OffersInfoCallback;
import com.fsn.payments.offers_revamp.model.PaymentOfferValidateModel;
import com.fsn.payments.viewmodel.model.LoadingState;

import java.util.List;
import java.util.Map;

public final class CartOffersCallback extends ResponseCallback {

    // 0: cart payment offers request, otherwise payment offer validation
    public final int callbackType;
    public final Object target;
    public final Object payload;
    public final Object secondaryValue;

    /**
     * Arguments come in the order target, payload, type, secondary value; PaymentInfoCallback, by
     * contrast, takes the type first.
     */
    public CartOffersCallback(Object target, Object payload, int callbackType, Object secondaryValue) {
        super();
        this.callbackType = callbackType;
        this.target = target;
        this.payload = payload;
        this.secondaryValue = secondaryValue;
    }

    @Override
    public final void onSuccess(Object response) {
        switch (callbackType) {
            case 0:
                CartPaymentOffersResponse offersResponse = (CartPaymentOffersResponse) response;
                CartOffersRepository cartOffersRepository = (CartOffersRepository) target;
                // postValue hands the values to the main thread, so this may run on any thread;
                // the offers are posted before the status that marks loading complete.
                cartOffersRepository.offersLiveData.postValue(offersResponse);
                cartOffersRepository.statusLiveData.postValue(LoadingState.LOADING_COMPLETED);
                break;
            default:
                BaseResponse validateResponse = (ApiBaseResponse) response;
                OffersInfoCallback callback = (OffersInfoCallback) payload;
                if (validateResponse != null && validateResponse.getData() != null) {
                    List<String> offerList = ((PaymentOfferValidateResponse) validateResponse.getData()).getEligibleOfferList();
                    // The result counts as eligible only when the API status is true and at least
                    // one offer came back.
                    boolean isEligible = validateResponse.getStatus() && !offerList.isEmpty();
                    // pick the matching rule with the highest priority
                    PaymentOffersRule rule = null;
                    // Starting at -1 means any matching rule with priority 0 or more gets chosen,
                    // and because only a strictly greater priority replaces it, ties keep the
                    // first match. Example: offer OFFER_A against rules offer_a with priority 2
                    // and OFFER_A with priority 5 gives the priority-5 rule, since keys match
                    // ignoring case.
                    int maxPriority = -1;
                    for (String offer : offerList) {
                        // Empty offer codes are skipped here, and rules with a null or empty key
                        // are skipped below.
                        if (offer.isEmpty()) {
                            continue;
                        }
                        for (PaymentOffersRule offersRule : (List<PaymentOffersRule>) secondaryValue) {
                            String ruleKey = offersRule.ruleKey;
                            if (ruleKey != null && !ruleKey.isEmpty() && offersRule.ruleKey.equalsIgnoreCase(offer)) {
                                int priority = offersRule.priority;
                                if (priority > maxPriority) {
                                    rule = offersRule;
                                    maxPriority = priority;
                                }
                            }
                        }
                    }
                    // rule stays null when no rule key matches any eligible offer; the full offer
                    // list is passed along either way.
                    callback.onOffersInfo(new PaymentOfferValidateModel(isEligible, "", rule, offerList));
                } else {
                    // A null response or null data yields the error form of the model with a fixed
                    // message.
                    callback.onOffersInfo(new PaymentOfferValidateModel("Something went wrong"));
                }
        }
    }

    @Override
    public final void onError(ApiError apiError) {
        switch (callbackType) {
            case 0:
                CartOffersRepository cartOffersRepository = (CartOffersRepository) target;
                cartOffersRepository.offersLiveData.postValue(null);
                cartOffersRepository.statusLiveData.postValue(LoadingState.LOADING_FAILED.withError(apiError));
                if (RemoteConfigHelper.isFirebaseLogConfigEnabled()) {
                    Boolean skipPaymentInstrumentValidation = (Boolean) payload;
                    Double secondaryAmount = (Double) secondaryValue;

                    // The two request values are logged as a map string alongside the API error.
                    String params = Map.ofEntries(Map.entry("skipPaymentInstrumentValidation", skipPaymentInstrumentValidation),
                            Map.entry("secondaryAmount", secondaryAmount)).toString();

                    OfferPaymentMethodErrorEvent getInfoForPaymentCreationErrorEvent = new OfferPaymentMethodErrorEvent(params, apiError);
                    FirebaseLogger.INSTANCE.logFirebaseEvent(getInfoForPaymentCreationErrorEvent.getEventKey(), getInfoForPaymentCreationErrorEvent.prepareEventData());
                }
                break;
            default:
                OffersInfoCallback callback = (OffersInfoCallback) payload;
                // Validation failures pass the API error's message to the caller.
                callback.onOffersInfo(new PaymentOfferValidateModel(apiError.getMessage()));
        }
    }
}
