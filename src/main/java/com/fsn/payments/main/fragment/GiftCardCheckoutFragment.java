/*
 * Configures the shared payment-methods screen for buying gift cards by supplying its method
 * lists, title and flags. It offers the one fresh method id 306 and, when saved payment infos
 * exist, the saved entry 101, recording in PaymentCreationDataSingleton whether saved payments are
 * shown. Paying builds an order request through CreateOrderAndProcessPayment, tags it as a gift
 * card purchase and sends it with the signed payload through payStatusViewModel.api. Status checks
 * then use the order id from orderResponse. Otto subscriptions pass PayU results to
 * handlePayUResult and close the activity once an order succeeds.
 */
package com.fsn.payments.main.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.payments.PaymentLanguageHelper;
import com.fsn.payments.R;
import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest;
import com.fsn.payments.infrastructure.api.request.PaymentStatusRequest;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.eventbus.events.OrderSuccessEvent;
import com.fsn.payments.infrastructure.eventbus.events.PayuPaymentEvent;
import com.fsn.payments.infrastructure.util.CommonUtils;
import com.fsn.payments.infrastructure.util.storage.PaymentCreationDataSingleton;
import com.fsn.payments.payment.CreateOrderAndProcessPayment;
import com.fsn.payments.viewmodel.model.PaymentLoadingState;
import com.fsn.payments.viewmodel.provider.CreateOrderCallback;
import com.fsn.payments.viewmodel.provider.PaymentStatusCallback;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class GiftCardCheckoutFragment extends PaymentMethodsFragment {

    @Override
    public final ArrayList<Integer> getFreshPaymentMethods() {
        ArrayList<Integer> freshMethods = new ArrayList<>();
        freshMethods.add(306);
        return freshMethods;
    }

    /**
     * Each call overwrites the singleton flag, so it reflects the latest call: two saved infos
     * give [101] and true, while null or empty gives an empty list and false.
     */
    @Override
    public final ArrayList<Integer> getSavedPaymentMethodsList() {
        ArrayList<Integer> recentPaymentsList = new ArrayList<>();
        if (null != savedPaymentInfos && savedPaymentInfos.size() > 0) {
            recentPaymentsList.add(101);
            PaymentCreationDataSingleton.getInstance().setSavedPaymentsWithAllPayments(true);
        }else{
            PaymentCreationDataSingleton.getInstance().setSavedPaymentsWithAllPayments(false);
        }
        return recentPaymentsList;
    }

    @Override
    public final boolean isSavedPaymentsOnly() {
        return false;
    }

    @Override
    public final boolean isWarningVisible() {
        return true;
    }

    /**
     * Deliberately empty, so skipping payment changes nothing on this screen.
     */
    public final void onPaymentSkipped() {

    }
    /**
     * Offer changes are ignored here; no state is updated.
     */
    public final void onOffersUpdated(boolean isOfferApplied, PaymentOffersRule appliedPaymentOffersCode) {

    }

    @Override
    public final String getPaymentDestination() {
        return "GiftCardCheckout";
    }

    @Override
    public final GetInfoForPaymentCreationResponse getInfoForPaymentCreationResponse() {
        // Supplies no creation-info response, so callers receive null.
        return null;
    }

    @Override
    public final String getToolbarTitle() {
        // Needs both context and parameters; the amount is currency-formatted into the
        // payment_variable string, otherwise the title is empty.
        if (context != null && paymentParameters != null) {
            return PaymentLanguageHelper.getStringFromResourceId(context, R.string.payment_variable, CommonUtils.formatCurrency(paymentParameters.getAmount()));
        }
        return "";
    }

    @Override
    public final boolean hasBackArrow() {
        return true;
    }

    @Override
    public final void retryPaymentStatus() {
        if (payStatusViewModel != null) {
            // This assumes an order was already created, so orderResponse is set. Only
            // payStatusViewModel is checked for null here.
            String orderId = orderResponse.getOrderId();
            // Loading is posted before the request so the status UI shows progress while the call
            // is in flight.
            payStatusViewModel.paymentStatusState.postValue(PaymentLoadingState.LOADING);
            PaymentStatusRequest paymentStatusRequest = new PaymentStatusRequest(orderId);
            // The callback keeps the view model and order id so it can post the outcome back to
            // the same screen.
            PaymentStatusCallback callback = new PaymentStatusCallback(payStatusViewModel, orderId, 1);
            payStatusViewModel.api.submitGiftCardResponse(paymentStatusRequest, callback);
        }
    }

    @Override
    public final void verifyWalletAndPay() {
        CreateOrderAndProcessPayment createOrderAndProcessPayment = CreateOrderAndProcessPayment.getInstance();
        if (payStatusViewModel != null) {
            CreateOrderRequest createOrderRequest = createOrderAndProcessPayment.getCreateOrderData(context, "");
            // Stays empty when paymentParameters is null; the purchase request is still sent.
            String signedPayload = "";
            if (paymentParameters != null) {
                signedPayload = paymentParameters.getPurchaseGiftCardPayload();
            }
            payStatusViewModel.loadingState.postValue(PaymentLoadingState.LOADING);
            // The PurchaseGiftCard enum name marks the order as a gift card purchase rather than a
            // plain order.
            createOrderRequest.setCreateOrderFor(PaymentType.PurchaseGiftCard.name());
            CreateOrderCallback callback = new CreateOrderCallback(payStatusViewModel, createOrderRequest, 1);
            // The signed payload travels beside the request, not inside it.
            payStatusViewModel.api.purchaseGiftCards(createOrderRequest, signedPayload, callback);
        }
    }

    @Subscribe
    public void handlePayuResult(PayuPaymentEvent payuPaymentEvent) {
        if (payuPaymentEvent != null && payuPaymentEvent.getPayuIntent() != null){
            // A missing resultCode extra is read as 0.
            handlePayUResult(payuPaymentEvent.getPayuIntent().getIntExtra("resultCode", 0),payuPaymentEvent.getPayuIntent());
        }
    }

    @Subscribe
    public void OnOrderSuccessEvent(OrderSuccessEvent orderSuccessEvent) {
        // Finishes only for a non-null successful event; context must be an AppCompatActivity for
        // the cast to hold.
        if (orderSuccessEvent != null && orderSuccessEvent.isOrderSuccess()) {
            ((AppCompatActivity) context).finish();
        }
    }

    @Override
    public final void handleOrderResult(int resultCode, Intent data) {
        // The order list is taken only on RESULT_OK with an order extra; otherwise
        // extraPaymentList keeps its value, and status is retried in every case.
        if (resultCode == Activity.RESULT_OK && null != data && data.hasExtra("order")) {
            extraPaymentList = data.getParcelableArrayListExtra("order");
        }
        retryPaymentStatus();
    }
}
