package com.fsn.payments.main.activity;

import androidx.lifecycle.Observer;

import com.fsn.networking.gsonprovider.GsonProvider;
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker;
import com.fsn.payments.callbacks.analytics.mixpanel.model.GenericEvent;
import com.fsn.payments.main.fragment.PaymentMethodsFragment;
import com.fsn.payments.utils.PaymentOffersInfoBuilder;
import com.fsn.payments.viewmodel.model.LoadingState;
import com.fsn.payments.viewmodel.model.PaymentLoadingState;
import com.fsn.payments.web_checkout.model.request.Tracker;
import com.fsn.payments.web_checkout.model.request.TrackingRequest;

import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * The kind value picks the behaviour. Kind 0 expects a PaymentLoadingState (the payment status), kinds 1
 * and 2 a LoadingState, and a value of any other type fails the cast. Any other kind treats the
 * value as a JSON tracking request string.
 */
public final class TrackingObserver implements Observer {
    public final int kind;

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                PaymentLoadingState it = (PaymentLoadingState) value;
                return;
            case 1:
                LoadingState visibility = (LoadingState) value;
                int i2 = PaymentMethodsFragment.constantZero;
                return;
            case 2:
                LoadingState it2 = (LoadingState) value;
                int i3 = PaymentMethodsFragment.constantZero;
                return;
            default:
                String data = (String) value;
                PaymentOffersInfoBuilder paymentOffersInfoBuilder = PaymentOffersInfoBuilder.INSTANCE;
                // A null payload is ignored without tracking anything.
                if (data != null) {
                    try {
                        // Any parse or tracking exception is printed and swallowed, so a bad
                        // payload never propagates to the LiveData dispatch.
                        Object parsed = GsonProvider.getInstance().fromJson(data, TrackingRequest.class);
                        TrackingRequest trackingRequest = (TrackingRequest) parsed;
                        if (trackingRequest != null) {
                            String name = trackingRequest.getName();
                            // The event is sent only if it has a non-empty name and its tracker
                            // passes the StringsKt.equals check against the mixpanel name.
                            if (name != null && name.length() != 0 && StringsKt.equals(Tracker.mixpanel.name(), trackingRequest.getTracker(), true)) {
                                JSONObject dataAsJsonObject = trackingRequest.getDataAsJsonObject();
                                // Missing data becomes an empty JSON object, so the event is still
                                // sent.
                                GenericEvent genericEvent = new GenericEvent(trackingRequest.getName(), dataAsJsonObject == null ? new JSONObject() : dataAsJsonObject);
                                PaymentsMixpanelTracker.INSTANCE.track(genericEvent);
                            }
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }

    public TrackingObserver(int kind) {
        this.kind = kind;
    }
}
