/*
 * Turns a create-order reply into updates on a PaymentViewModel's LiveData: the loading state, the
 * order response and, for type 0, the order id with payment mode. The type fixed at construction
 * chooses between a path that also weighs the payment gateway and one that does not. A failure
 * posts a null order response and a failed state carrying the error, then logs it.
 */
package com.fsn.payments.viewmodel.provider;

import android.util.Pair;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.model.ApiError;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;
import com.fsn.payments.viewmodel.model.PaymentLoadingState;

public final class CreateOrderCallback extends ResponseCallback {

    public final int type;
    public final PaymentViewModel viewModel;
    public final CreateOrderRequest request;

    public CreateOrderCallback(final PaymentViewModel viewModel, final CreateOrderRequest request, final int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.request = request;
    }

    /**
     * A reply that is not an OrderResponse throws ClassCastException here.
     */
    @Override
    public final void onSuccess(Object reply) {
        handleOrderResponse((OrderResponse) reply);
    }

    public final void handleOrderResponse(OrderResponse reply) {
        switch (type) {
            case 0:
                // request.getMode() must be non-null. Example: a credit or debit card mode whose
                // reply has no initiation DTO but names either listed gateway still posts LOADING,
                // while any non-card mode goes straight to LOADING_COMPLETED.
                if (request.getMode().equalsIgnoreCase(PaymentMethods.CARD_CC.getPaymentMethodKey()) || request.getMode().equalsIgnoreCase(PaymentMethods.CARD_DC.getPaymentMethodKey())) {
                    if (reply.paymentInitiationRequestDTO != null || "cashfree_payment_gateway".equalsIgnoreCase(reply.paymentGateway) || "cashfree_seamless".equalsIgnoreCase(reply.paymentGateway)) {
                        // card payments that still need further processing stay in the loading state
                        viewModel.loadingState.postValue(PaymentLoadingState.LOADING);
                    } else {
                        viewModel.loadingState.postValue(PaymentLoadingState.LOADING_COMPLETED);
                    }
                } else {
                    viewModel.loadingState.postValue(PaymentLoadingState.LOADING_COMPLETED);
                }
                viewModel.orderIdAndPaymentMode.postValue(new Pair<>(reply.getOrderId(), reply.getPaymentMode()));
                viewModel.createOrderResponse.postValue(reply);
                return;
            default:
                // Unlike type 0, the gateway is ignored here: a card order stays LOADING only if
                // the reply carries an initiation DTO, and the order id with mode is not posted.
                if (reply.paymentInitiationRequestDTO != null && (request.getMode().equalsIgnoreCase(PaymentMethods.CARD_CC.getPaymentMethodKey()) || request.getMode().equalsIgnoreCase(PaymentMethods.CARD_DC.getPaymentMethodKey()))) {
                    viewModel.loadingState.postValue(PaymentLoadingState.LOADING);
                } else {
                    viewModel.loadingState.postValue(PaymentLoadingState.LOADING_COMPLETED);
                }
                viewModel.createOrderResponse.postValue(reply);
                return;
        }
    }

    @Override
    public final void onError(ApiError error) {
        // Observers of createOrderResponse get null here, not a response carrying the error.
        viewModel.createOrderResponse.postValue(null);
        viewModel.loadingState.postValue(PaymentLoadingState.LOADING_FAILED.withError(error));
        PaymentViewModel.logCreateOrderError(viewModel, request, error);
    }
}
