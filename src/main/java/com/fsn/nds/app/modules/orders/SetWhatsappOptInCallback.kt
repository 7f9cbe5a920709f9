/*
 * Writes the outcome of the request started by OrderConfirmationViewModel2.setWhatsappOptIn into
 * that view model's set-side LiveData. A failure becomes LOADING_FAILED with an ApiError, and a
 * success becomes LOADING_COMPLETE plus the response.
 */
package com.fsn.nds.app.modules.orders

import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.objects.WhatsappOptinResponse
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback

class SetWhatsappOptInCallback(private val viewModel: OrderConfirmationViewModel2) : ApiCallback<WhatsappOptinResponse>() {
    override fun onError(apiError: ApiError) {
        viewModel.setWhatsAppOptInState.value = LoadingState.LOADING_FAILED.withError(apiError)
    }

    override fun onSuccess(response: WhatsappOptinResponse?) {
        if (response?.success == true) {
            // setValue notifies state observers at once, before setWhatsAppOptInLiveData receives
            // the response.
            viewModel.setWhatsAppOptInState.value = LoadingState.LOADING_COMPLETE
            viewModel.setWhatsAppOptInLiveData.value = response
        } else {
            viewModel.setWhatsAppOptInState.value =
                LoadingState.LOADING_FAILED.withError(ApiError().setMessage(response?.responseMessage))
        }
    }
}
