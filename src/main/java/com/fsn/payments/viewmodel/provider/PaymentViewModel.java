/*
 * Starts express-checkout order creation and payment-status checks through the app's API, and
 * exposes every result as LiveData. Each request posts LOADING to its state field, then hands the
 * API a callback holding this model; that callback later posts the reply and a completed or failed
 * state. Create-order errors and status errors are logged as Firebase events when the remote
 * config allows it. clearData resets every LiveData to null.
 */
package com.fsn.payments.viewmodel.provider;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fsn.networking.model.ApiError;
import com.fsn.payments.callbacks.analytics.firebase.CreateOrderErrorEvent;
import com.fsn.payments.callbacks.analytics.firebase.GetPaymentStatusErrorEvent;
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger;
import com.fsn.payments.infrastructure.api.provider.retrofit.AppApi;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiProvider;
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest;
import com.fsn.payments.infrastructure.api.request.PaymentStatusRequest;
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;
import com.fsn.payments.payment.CreateOrderAndProcessPayment;
import com.fsn.payments.infrastructure.util.RemoteConfigHelper;
import com.fsn.payments.viewmodel.model.PaymentLoadingState;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class PaymentViewModel extends LifecycleAwareViewModel {

    /**
     * Shared API client from PaymentApiProvider; every request made by this model goes through it.
     */
    public final AppApi api;

    /**
     * State and result of order creation. When a saved payment was used, savedPaymentResult pairs
     * the request's saved-payment flag with the reply; otherwise the reply goes to
     * createOrderResponse.
     */
    public final MutableLiveData<PaymentLoadingState> loadingState;
    public final MutableLiveData<OrderResponse> createOrderResponse;
    public final MutableLiveData<Pair<Boolean, OrderResponse>> savedPaymentResult;

    /**
     * State and result of status checks; giftCardResponses holds gift-card status lists.
     */
    public final MutableLiveData<PaymentLoadingState> paymentStatusState;
    public final MutableLiveData<OrderResponse> cartOrWalletResponse;
    public final MutableLiveData<Pair<String, String>> orderIdAndPaymentMode;
    public final MutableLiveData extraResponse;
    public final MutableLiveData<List<GiftCardPurchasedInfo>> giftCardResponses;

    public PaymentViewModel(@NonNull Application application) {
        super(application);
        api = PaymentApiProvider.getInstance(application);
        loadingState = new MutableLiveData<>();
        createOrderResponse = new MutableLiveData<>();
        savedPaymentResult = new MutableLiveData<>();
        paymentStatusState = new MutableLiveData<>();
        cartOrWalletResponse = new MutableLiveData<>();
        orderIdAndPaymentMode = new MutableLiveData<>();
        extraResponse = new MutableLiveData<>();
        giftCardResponses = new MutableLiveData<>();
    }

    /**
     * The request is changed in place, and the singleton's fields are set before the call so they
     * are ready when the reply reaches the callback.
     */
    public void createExpressCheckoutOrder(final CreateOrderRequest request, final boolean useSavedPayment) {
        // postValue lets callbacks post from any thread; if several posts land before the main
        // thread runs, observers see only the last one.
        loadingState.postValue(PaymentLoadingState.LOADING);
        request.setCreateOrderFor("express_checkout");
        // The order's way to pay and the wallet's part, which the express checkout reads back to start the payment
        // (as the payment page's widgets set them before ordering).
        CreateOrderAndProcessPayment.getInstance().setPaymentMode(request.getMode());
        CreateOrderAndProcessPayment.getInstance().setPaymentInfo(request.getPaymentInfo());
        CreateOrderAndProcessPayment.getInstance().setWalletApplied(request.isWalletApplied());
        CreateOrderAndProcessPayment.getInstance().setWalletAmount(request.getWalletAmount());
        // SavedPaymentOrderCallback, not CreateOrderCallback, handles this reply, so success posts
        // LOADING_COMPLETED whatever the card mode.
        SavedPaymentOrderCallback callback = new SavedPaymentOrderCallback(this, useSavedPayment, request);
        api.createOrder(request, callback);
    }

    public static void logCreateOrderError(final PaymentViewModel paymentViewModel, final CreateOrderRequest request, final ApiError error) {
        if (RemoteConfigHelper.isFirebaseLogConfigEnabled()) {
            try {
                // The whole request's toString becomes the event payload.
                CreateOrderErrorEvent event = new CreateOrderErrorEvent(request.toString(), error);
                FirebaseLogger.INSTANCE.logFirebaseEvent(event.getEventKey(), event.prepareEventData());
            } catch (Exception ignored) {
                // logging failures must not affect the order flow
            }
        }
    }

    public void fetchPaymentStatus(String entityId) {
        paymentStatusState.postValue(PaymentLoadingState.LOADING);
        PaymentStatusRequest statusRequest = new PaymentStatusRequest(entityId);
        // Type 0 makes the callback treat the reply as a cart order and label its errors as Cart.
        PaymentStatusCallback callback = new PaymentStatusCallback(this, entityId, 0);
        api.checkPaymentResponse(statusRequest, callback);
    }

    public static void logPaymentStatusError(final PaymentViewModel paymentViewModel, final String orderId,
                                             final ApiError error, final String paymentStatusFor) {
        if (RemoteConfigHelper.isFirebaseLogConfigEnabled()) {
            // unmodifiable map of the log parameters; null values and duplicate keys are rejected
            Map.Entry[] entries = new Map.Entry[2];
            // For orderId "123" and "Cart", the params string reads like {order_id=123,
            // paymentStatusFor=Cart}, in whatever order HashMap iterates.
            entries[0] = new AbstractMap.SimpleEntry<>("order_id", orderId);
            entries[1] = new AbstractMap.SimpleEntry<>("paymentStatusFor", paymentStatusFor);
            Map<Object, Object> map = new HashMap<>(2);
            for (int index = 0; index < 2; index++) {
                Map.Entry entry = entries[index];
                Object key = entry.getKey();
                // Unlike logCreateOrderError there is no catch, so a null orderId throws
                // NullPointerException out to the status callback.
                Objects.requireNonNull(key);
                Object value = entry.getValue();
                Objects.requireNonNull(value);
                if (map.put(key, value) != null) {
                    throw new IllegalArgumentException("duplicate key: " + key);
                }
            }
            String params = Collections.unmodifiableMap(map).toString();
            GetPaymentStatusErrorEvent event = new GetPaymentStatusErrorEvent(params, error);
            FirebaseLogger.INSTANCE.logFirebaseEvent(event.getEventKey(), event.prepareEventData());
        }
    }

    /**
     * setValue requires the main thread; a postValue still pending when this runs will later
     * overwrite the null.
     */
    public void clearData() {
        loadingState.setValue(null);
        createOrderResponse.setValue(null);
        savedPaymentResult.setValue(null);
        paymentStatusState.setValue(null);
        cartOrWalletResponse.setValue(null);
        orderIdAndPaymentMode.setValue(null);
        extraResponse.setValue(null);
        giftCardResponses.setValue(null);
    }
}
