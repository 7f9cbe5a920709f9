/*
 * Reports a gift card status call through SavedCardViewModel's state. Success posts
 * LOADING_COMPLETED, and an error posts LOADING_FAILED with that ApiError attached for observers
 * to read.
 */
package com.fsn.payments.viewmodel.provider

import com.fsn.networking.callback.ResponseCallback
import com.fsn.networking.model.ApiError
import com.fsn.payments.viewmodel.model.PaymentLoadingState

internal class GiftCardStatusCallback(private val viewModel: SavedCardViewModel) :
    ResponseCallback<Any>() {

    override fun onSuccess(response: Any) {
        viewModel.state.postValue(PaymentLoadingState.LOADING_COMPLETED)
    }

    override fun onError(error: ApiError) {
        viewModel.state.postValue(PaymentLoadingState.LOADING_FAILED.withError(error))
    }
}
