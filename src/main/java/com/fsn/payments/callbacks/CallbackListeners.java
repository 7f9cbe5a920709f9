/*
 * Groups the host's callback implementations in one mutable object that PaymentParameters carries
 * into the SDK. Each callback has a plain getter and setter and starts as null, so the getter for
 * any callback never set returns null. Nothing here checks for that, and nothing stops a callback
 * from being replaced after the object is handed over.
 */
package com.fsn.payments.callbacks;

import com.fsn.payments.callbacks.analytics.IPaymentEventsCallback;
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseCallback;
import com.fsn.payments.callbacks.analytics.mixpanel.MixpanelEventCallback;
import com.fsn.payments.callbacks.remoteconfig.RemoteConfigInterface;

/** The host's callbacks, handed to the SDK with the payment parameters. */
public class CallbackListeners {
    /**
     * None of these fields are final. Because PaymentParameters keeps this object by reference, a
     * callback replaced at any time is the one later readers get.
     */
    private IPaymentStatusCallback paymentStatusCallback;
    private IPaymentEventsCallback paymentEventsCallback;
    private IRemoveCouponCallback removeCouponCallback;
    private IApiErrorCallback apiErrorCallback;
    private MixpanelEventCallback mixpanelEventCallback;
    private RemoteConfigInterface remoteConfigInterface;
    private FirebaseCallback firebaseCallback;
    private PaymentsVernacularCallback paymentsVernacularCallback;
    private ISavedPaymentMethodsCallback savedPaymentMethodsCallback;

    public IPaymentStatusCallback getPaymentStatusCallback() {
        return paymentStatusCallback;
    }

    /**
     * Each setter overwrites the previous callback, and passing null clears it.
     */
    public void setPaymentStatusCallback(IPaymentStatusCallback paymentStatusCallback) {
        this.paymentStatusCallback = paymentStatusCallback;
    }

    public IPaymentEventsCallback getPaymentEventsCallback() {
        return paymentEventsCallback;
    }

    public void setPaymentEventsCallback(IPaymentEventsCallback paymentEventsCallback) {
        this.paymentEventsCallback = paymentEventsCallback;
    }

    public IRemoveCouponCallback getRemoveCouponCallback() {
        return removeCouponCallback;
    }

    public void setRemoveCouponCallback(IRemoveCouponCallback removeCouponCallback) {
        this.removeCouponCallback = removeCouponCallback;
    }

    public IApiErrorCallback getApiErrorCallback() {
        return apiErrorCallback;
    }

    public void setApiErrorCallback(IApiErrorCallback apiErrorCallback) {
        this.apiErrorCallback = apiErrorCallback;
    }

    /**
     * The analytics, remote config and language callbacks follow the same pattern as the ones
     * above: null until set and replaceable at any time.
     */
    public MixpanelEventCallback getMixpanelEventCallback() {
        return mixpanelEventCallback;
    }

    public void setMixpanelEventCallback(MixpanelEventCallback mixpanelEventCallback) {
        this.mixpanelEventCallback = mixpanelEventCallback;
    }

    public RemoteConfigInterface getRemoteConfigInterface() {
        return remoteConfigInterface;
    }

    public void setRemoteConfigInterface(RemoteConfigInterface remoteConfigInterface) {
        this.remoteConfigInterface = remoteConfigInterface;
    }

    public FirebaseCallback getFirebaseCallback() {
        return firebaseCallback;
    }

    public void setFirebaseCallback(FirebaseCallback firebaseCallback) {
        this.firebaseCallback = firebaseCallback;
    }

    public PaymentsVernacularCallback getPaymentsVernacularCallback() {
        return paymentsVernacularCallback;
    }

    public void setPaymentsVernacularCallback(PaymentsVernacularCallback paymentsVernacularCallback) {
        this.paymentsVernacularCallback = paymentsVernacularCallback;
    }

    public ISavedPaymentMethodsCallback getSavedPaymentMethodsCallback() {
        return savedPaymentMethodsCallback;
    }

    /**
     * Like the others, this setter accepts null and overwrites without notice, so the
     * savedPaymentMethodsFound call goes to whichever implementation was set last.
     */
    public void setSavedPaymentMethodsCallback(ISavedPaymentMethodsCallback savedPaymentMethodsCallback) {
        this.savedPaymentMethodsCallback = savedPaymentMethodsCallback;
    }
}
