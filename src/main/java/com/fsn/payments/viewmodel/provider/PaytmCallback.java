/*
 * Handles the result of one of two Paytm requests, with type choosing which. A balance result
 * (type 0) that is not null stores the balance in PaymentCreationDataSingleton and broadcasts it
 * as a PaytmBalanceUpdateEvent. A balance error acts only on code 1500, by sending a link event
 * with false, 0.0 and an empty string. An add-money result is written to the view model's
 * LiveData, first status and then result, on both success and failure, with result null on
 * failure.
 */
package com.fsn.payments.viewmodel.provider;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.model.ApiError;
import com.fsn.payments.infrastructure.api.response.paytm.PaytmAddMoney;
import com.fsn.payments.infrastructure.api.response.paytm.PaytmGetBalanceAndValidateOtp;
import com.fsn.payments.infrastructure.eventbus.EventBus;
import com.fsn.payments.infrastructure.eventbus.events.PaytmBalanceUpdateEvent;
import com.fsn.payments.infrastructure.eventbus.events.PaytmLinkDelinkEvent;
import com.fsn.payments.infrastructure.util.storage.PaymentCreationDataSingleton;
import com.fsn.payments.viewmodel.model.PaymentLoadingState;

public final class PaytmCallback extends ResponseCallback {

    // 0 handles a balance response, any other value an add money response
    public final int type;
    /**
     * Read only for a non-zero type. Because LiveData.setValue must run on the main thread,
     * add-money callbacks have to be delivered there.
     */
    public final PaytmViewModel viewModel;

    public PaytmCallback(PaytmViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(final Object data) {
        switch (type) {
            case 0: {
                PaytmGetBalanceAndValidateOtp balance = (PaytmGetBalanceAndValidateOtp) data;
                if (balance != null) {
                    PaymentCreationDataSingleton.getInstance().setPaytmBalance(balance.getBalance());
                    EventBus.getInstance().send(new PaytmBalanceUpdateEvent(balance.getBalance()));
                }
                return;
            }
            default: {
                PaytmAddMoney addMoney = (PaytmAddMoney) data;
                // Status is set before result, so an observer of status sees completion before the
                // response is published.
                viewModel.status.setValue(PaymentLoadingState.LOADING_COMPLETED);
                viewModel.result.setValue(addMoney);
                return;
            }
        }
    }

    @Override
    public final void onError(final ApiError error) {
        switch (type) {
            case 0:
                // Error code 1500 reports the Paytm account as unlinked
                if (error != null && "1500".equalsIgnoreCase(error.getCode())) {
                    EventBus.getInstance().send(new PaytmLinkDelinkEvent(false, 0.0, ""));
                }
                return;
            default:
                // Status carries the error, and result is cleared to null so observers do not keep
                // a response from an earlier request.
                viewModel.status.setValue(PaymentLoadingState.LOADING_FAILED.withError(error));
                viewModel.result.setValue(null);
                return;
        }
    }
}
