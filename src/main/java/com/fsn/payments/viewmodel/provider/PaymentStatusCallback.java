/*
 * Delivers a payment-status result to a PaymentViewModel, routed by the type fixed at
 * construction: gift-card lists go to giftCardResponses and order responses to
 * cartOrWalletResponse. In every case paymentStatusState ends completed on success, or failed with
 * the error on failure. A failure still posts a value carrying the error, so observers of the data
 * always receive something, and it is logged with a label for its type.
 */
package com.fsn.payments.viewmodel.provider;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.model.ApiError;
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;
import com.fsn.payments.viewmodel.model.PaymentLoadingState;

import java.util.ArrayList;
import java.util.List;

/**
 * Payment status callback; type 0 is for a cart, 1 for gift cards and any other value for a wallet.
 */
public final class PaymentStatusCallback extends ResponseCallback {

    public final int type;
    public final PaymentViewModel viewModel;
    public final String entityId;

    public PaymentStatusCallback(final PaymentViewModel viewModel, final String entityId, final int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.entityId = entityId;
    }

    @Override
    public final void onSuccess(Object reply) {
        switch (type) {
            case 1:
                // A type-1 reply must be a List; its elements are only checked when read as
                // GiftCardPurchasedInfo.
                viewModel.giftCardResponses.postValue((List<GiftCardPurchasedInfo>) reply);
                viewModel.paymentStatusState.postValue(PaymentLoadingState.LOADING_COMPLETED);
                return;
            default:
                // Type 0 and every other value share this path, since cart and wallet replies are
                // both OrderResponse.
                handleOrderResponse((OrderResponse) reply);
                return;
        }
    }

    public final void handleOrderResponse(OrderResponse reply) {
        viewModel.cartOrWalletResponse.postValue(reply);
        viewModel.paymentStatusState.postValue(PaymentLoadingState.LOADING_COMPLETED);
    }

    @Override
    public final void onError(ApiError error) {
        switch (type) {
            case 0: {
                // An empty OrderResponse carrying only the error, so observers can tell failure
                // from success without getting null.
                OrderResponse orderResponse = new OrderResponse();
                orderResponse.setError(error);
                viewModel.cartOrWalletResponse.postValue(orderResponse);
                viewModel.paymentStatusState.postValue(PaymentLoadingState.LOADING_FAILED.withError(error));
                PaymentViewModel.logPaymentStatusError(viewModel, entityId, error, "Cart");
                return;
            }
            case 1: {
                // Wrapped as a one-element list so observers see the same list type as on success,
                // with the error on its only entry.
                GiftCardPurchasedInfo giftCardPurchasedInfo = new GiftCardPurchasedInfo();
                giftCardPurchasedInfo.setError(error);
                final List<GiftCardPurchasedInfo> giftCardPurchasedInfoList = new ArrayList<>();
                giftCardPurchasedInfoList.add(giftCardPurchasedInfo);
                viewModel.giftCardResponses.postValue(giftCardPurchasedInfoList);
                viewModel.paymentStatusState.postValue(PaymentLoadingState.LOADING_FAILED.withError(error));
                PaymentViewModel.logPaymentStatusError(viewModel, entityId, error, "GiftCard");
                return;
            }
            default: {
                // Same as the cart branch except for the label passed to the log.
                OrderResponse orderResponse = new OrderResponse();
                orderResponse.setError(error);
                viewModel.cartOrWalletResponse.postValue(orderResponse);
                viewModel.paymentStatusState.postValue(PaymentLoadingState.LOADING_FAILED.withError(error));
                PaymentViewModel.logPaymentStatusError(viewModel, entityId, error, "Wallet");
                return;
            }
        }
    }
}
