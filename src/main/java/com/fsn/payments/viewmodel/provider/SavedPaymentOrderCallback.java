/*
 * Handles the express-checkout create-order reply. It sends the reply either to
 * savedPaymentResult, paired with the request's saved-payment flag, or to createOrderResponse, as
 * chosen at construction. Success always posts the order id with payment mode and
 * LOADING_COMPLETED.
 */
package com.fsn.payments.viewmodel.provider;

import android.util.Pair;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.model.ApiError;
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;
import com.fsn.payments.viewmodel.model.PaymentLoadingState;

public final class SavedPaymentOrderCallback extends ResponseCallback {

    public final PaymentViewModel viewModel;
    public final boolean useSavedPayment;
    public final CreateOrderRequest request;

    public SavedPaymentOrderCallback(final PaymentViewModel viewModel, final boolean useSavedPayment, final CreateOrderRequest request) {
        this.viewModel = viewModel;
        this.useSavedPayment = useSavedPayment;
        this.request = request;
    }

    @Override
    public final void onSuccess(Object response) {
        // A reply that is not an OrderResponse throws ClassCastException.
        OrderResponse reply = (OrderResponse) response;
        if (useSavedPayment) {
            viewModel.savedPaymentResult.postValue(new Pair<>(request.getSavedPayment(), reply));
        } else {
            viewModel.createOrderResponse.postValue(reply);
        }
        viewModel.orderIdAndPaymentMode.postValue(new Pair<>(reply.getOrderId(), reply.getPaymentMode()));
        viewModel.loadingState.postValue(PaymentLoadingState.LOADING_COMPLETED);
    }

    @Override
    public final void onError(ApiError error) {
        // Errors travel as an OrderResponse carrying the error, not as null, so observers of
        // either field always get a value; the order id and mode are not posted.
        OrderResponse orderResponse = new OrderResponse();
        orderResponse.setError(error);
        if (useSavedPayment) {
            viewModel.savedPaymentResult.postValue(new Pair<>(request.getSavedPayment(), orderResponse));
        } else {
            viewModel.createOrderResponse.postValue(orderResponse);
        }
        viewModel.loadingState.postValue(PaymentLoadingState.LOADING_FAILED.withError(error));
        // Logged only after the failed state is posted; logging is skipped when the remote config
        // disables it.
        PaymentViewModel.logCreateOrderError(viewModel, request, error);
    }
}
