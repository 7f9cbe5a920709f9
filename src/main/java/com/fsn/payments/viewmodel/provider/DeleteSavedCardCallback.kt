/*
 * Turns the answer to a saved-card delete into a loading state on the owning SavedCardViewModel.
 * Success posts LOADING_COMPLETED, and failure posts LOADING_FAILED carrying the ApiError it was
 * given.
 */
package com.fsn.payments.viewmodel.provider

import com.fsn.networking.callback.ResponseCallback
import com.fsn.networking.model.ApiError
import com.fsn.payments.viewmodel.model.PaymentLoadingState

internal class DeleteSavedCardCallback(private val viewModel: SavedCardViewModel) :
    ResponseCallback<Any>() {

    override fun onSuccess(response: Any) {
        viewModel.state.postValue(PaymentLoadingState.LOADING_COMPLETED)
    }

    override fun onError(error: ApiError) {
        viewModel.state.postValue(PaymentLoadingState.LOADING_FAILED.withError(error))
    }
}
