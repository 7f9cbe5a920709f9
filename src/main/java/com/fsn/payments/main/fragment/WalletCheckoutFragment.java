/*
 * Configures the shared payment-methods screen for loading money into the wallet. It offers the
 * fresh method id 306 and, when saved payment infos exist, the saved entry 101, storing that
 * choice in PaymentCreationDataSingleton. Paying builds an order request through
 * CreateOrderAndProcessPayment, tags it LoadNykaaWallet and calls loadWallet. Later status checks
 * use checkPaymentResponse with the order id from orderResponse. Otto subscriptions pass PayU
 * results to handlePayUResult and close the activity after a successful order.
 */
package com.fsn.payments.main.fragment;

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

public class WalletCheckoutFragment extends PaymentMethodsFragment {

    @Override
    public final ArrayList<Integer> getFreshPaymentMethods() {
        ArrayList<Integer> freshMethods = new ArrayList<>();
        freshMethods.add(306);
        return freshMethods;
    }

    /**
     * Every call resets the singleton flag: one or more saved infos yield [101] and true, and null
     * or empty yields an empty list and false.
     */
    @Override
    public final ArrayList<Integer> getSavedPaymentMethodsList() {
        ArrayList<Integer> recentPaymentsList = new ArrayList<>();
        if(null != savedPaymentInfos && savedPaymentInfos.size() > 0) {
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
     * Intentionally a no-op for wallet loads.
     */
    public final void onPaymentSkipped() {

    }

    /**
     * Offer updates are ignored; nothing is recomputed.
     */
    public final void onOffersUpdated(boolean isOfferApplied, PaymentOffersRule appliedPaymentOffersCode) {

    }

    @Override
    public final String getPaymentDestination() {
        return "WalletCheckout";
    }

    @Override
    public final GetInfoForPaymentCreationResponse getInfoForPaymentCreationResponse() {
        // No creation-info response is provided; callers get null.
        return null;
    }

    @Override
    public final String getToolbarTitle() {
        // Both context and parameters must be set; the formatted amount fills
        // payment_title_wallet, otherwise an empty title is returned.
        if (context != null && paymentParameters != null) {
            return PaymentLanguageHelper.getStringFromResourceId(context, R.string.payment_title_wallet, CommonUtils.formatCurrency(paymentParameters.getAmount()));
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
            // This assumes orderResponse was set by an earlier order creation. Only payStatusViewModel
            // is checked for null here.
            String orderId = orderResponse.getOrderId();
            // Loading is posted first so the UI shows progress during the status call.
            payStatusViewModel.paymentStatusState.postValue(PaymentLoadingState.LOADING);
            PaymentStatusRequest paymentStatusRequest = new PaymentStatusRequest(orderId);
            // The tag passed here is 2, whereas the gift card fragment passes 1.
            PaymentStatusCallback callback = new PaymentStatusCallback(payStatusViewModel, orderId, 2);
            payStatusViewModel.api.checkPaymentResponse(paymentStatusRequest, callback);
        }
    }

    @Override
    public final void verifyWalletAndPay() {
        CreateOrderAndProcessPayment createOrderAndProcessPayment = CreateOrderAndProcessPayment.getInstance();
        if (payStatusViewModel != null) {
            CreateOrderRequest createOrderRequest = createOrderAndProcessPayment.getCreateOrderData(context, "");
            // Loading is shown before the create-order call starts.
            payStatusViewModel.loadingState.postValue(PaymentLoadingState.LOADING);
            // Tagged as a wallet load. Unlike the gift card flow, no payload is passed to the
            // api.
            createOrderRequest.setCreateOrderFor(PaymentType.LoadNykaaWallet.name());
            // The callback keeps the request so the order result can be matched and posted through
            // the view model.
            CreateOrderCallback callback = new CreateOrderCallback(payStatusViewModel, createOrderRequest, 2);
            payStatusViewModel.api.loadWallet(createOrderRequest, callback);
        }
    }

    @Subscribe
    public void handlePayuResult(PayuPaymentEvent payuPaymentEvent) {
        if (payuPaymentEvent != null && payuPaymentEvent.getPayuIntent() != null){
            // The result code defaults to 0 when the intent lacks that extra.
            handlePayUResult(payuPaymentEvent.getPayuIntent().getIntExtra("resultCode", 0),payuPaymentEvent.getPayuIntent());
        }
    }

    @Subscribe
    public void OnOrderSuccessEvent(OrderSuccessEvent orderSuccessEvent) {
        // Only a non-null successful event closes the screen, and context must be an
        // AppCompatActivity.
        if (orderSuccessEvent != null && orderSuccessEvent.isOrderSuccess()) {
            ((AppCompatActivity) context).finish();
        }
    }
}
