/*
 * Reports the result of a Paytm unlink call through SavedCardViewModel's state: LOADING_COMPLETED
 * on success, or LOADING_FAILED with the ApiError attached on error.
 */
package com.fsn.payments.viewmodel.provider

import com.fsn.networking.callback.ResponseCallback
import com.fsn.networking.model.ApiError
import com.fsn.payments.viewmodel.model.PaymentLoadingState

internal class PaytmUnlinkCallback(private val viewModel: SavedCardViewModel) :
    ResponseCallback<Any>() {

    override fun onSuccess(response: Any) {
        viewModel.state.postValue(PaymentLoadingState.LOADING_COMPLETED)
    }

    override fun onError(error: ApiError) {
        viewModel.state.postValue(PaymentLoadingState.LOADING_FAILED.withError(error))
    }
}
