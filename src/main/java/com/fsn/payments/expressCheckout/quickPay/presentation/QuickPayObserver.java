/*
 * Lets one class act as thirteen LiveData observers for QuickPayFragment. The index given at
 * construction fixes which static forwarder receives each emitted value, cast to the type that
 * forwarder takes. A new instance is presumably made per observed stream, each with its own index,
 * so the fragment can route retry and cart arguments, checkout state, order responses, payment
 * failures, CVV results and shared events.
 */
package com.fsn.payments.expressCheckout.quickPay.presentation;

import androidx.lifecycle.Observer;

import com.fsn.payments.expressCheckout.quickPay.presentation.state.ExpressCheckoutState;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;
import com.fsn.payments.model.BasePaymentModel;
import com.fsn.payments.utils.Event;

import kotlin.Pair;
import kotlin.y0;

public final class QuickPayObserver implements Observer {
    /**
     * Chooses the branch in onChanged; it is fixed for the observer's lifetime.
     */
    public final int index;
    public final QuickPayFragment fragment;

    public QuickPayObserver(QuickPayFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        QuickPayFragment obj = this.fragment;
        switch (this.index) {
            // Each case casts the value without checking it, so pairing an index with a stream of
            // a different type throws ClassCastException when a value arrives.
            case 0:
                QuickPayFragment.forwardRetryArguments(obj, (String) value);
                return;
            case 1:
                QuickPayFragment.forwardExpressCheckoutState(obj, (ExpressCheckoutState) value);
                return;
            case 2:
                QuickPayFragment.forwardUpdateCartArguments(obj, (String) value);
                return;
            case 3:
                QuickPayFragment.forwardOrderResponse(obj, (OrderResponse) value);
                return;
            case 4:
                QuickPayFragment.forwardPaymentFailureModel(obj, (BasePaymentModel) value);
                return;
            case 5:
                // This case expects kotlin.Pair, while case 11 expects android.util.Pair; the two
                // are not interchangeable.
                QuickPayFragment.forwardPaymentFailurePair(obj, (Pair) value);
                return;
            case 6:
                QuickPayFragment.forwardCvvArgumentsResult(obj, (Integer) value);
                return;
            case 7:
                QuickPayFragment.forwardCashFreeHashObservation(obj, (y0) value);
                return;
            case 8:
                // Cases 8 to 10 all take an Event but go to three separate forwarders, so swapping
                // their indices changes which handler runs.
                QuickPayFragment.forwardSharedViewModelEventFirstObserver(obj, (Event) value);
                return;
            case 9:
                QuickPayFragment.forwardSharedViewModelEventSecondObserver(obj, (Event) value);
                return;
            case 10:
                QuickPayFragment.forwardSharedViewModelEventThirdObserver(obj, (Event) value);
                return;
            case 11:
                QuickPayFragment.forwardOrderPaymentStatusPair(obj, (android.util.Pair) value);
                return;
            // Index 12 and any other value not listed are treated as an order-payment-status
            // OrderResponse.
            default:
                QuickPayFragment.forwardOrderPaymentStatusResponse(obj, (OrderResponse) value);
                return;
        }
    }
}
