/*
 * Forwards the result of a card type or ZestMoney eligibility request to the app-wide EventBus,
 * with type choosing which. On success the data is cast to the matching response class and sent as
 * is. On error, card type requests are dropped silently. ZestMoney requests instead send an empty
 * ZestMoneyEligibilityData carrying the error, so subscribers learn of failures through the same
 * event class.
 */
package com.fsn.payments.viewmodel.provider;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.model.ApiError;
import com.fsn.payments.infrastructure.api.response.GetCardType;
import com.fsn.payments.infrastructure.api.response.ZestMoneyEligibilityData;
import com.fsn.payments.infrastructure.eventbus.EventBus;

public final class EligibilityCallback extends ResponseCallback {

    // 0 handles a card type response, any other value a ZestMoney eligibility response
    public final int type;

    public EligibilityCallback(int type) {
        this.type = type;
    }

    @Override
    public final void onSuccess(final Object data) {
        switch (type) {
            case 0: {
                // The cast throws ClassCastException if the data is another class, while null
                // passes through and is sent as null.
                GetCardType cardType = (GetCardType) data;
                EventBus.getInstance().send(cardType);
                return;
            }
            default: {
                ZestMoneyEligibilityData eligibilityData = (ZestMoneyEligibilityData) data;
                EventBus.getInstance().send(eligibilityData);
                return;
            }
        }
    }

    @Override
    public final void onError(final ApiError error) {
        switch (type) {
            case 0:
                return;
            default: {
                ZestMoneyEligibilityData zestMoneyEligibilityData = new ZestMoneyEligibilityData();
                zestMoneyEligibilityData.setError(error);
                EventBus.getInstance().send(zestMoneyEligibilityData);
                return;
            }
        }
    }
}
