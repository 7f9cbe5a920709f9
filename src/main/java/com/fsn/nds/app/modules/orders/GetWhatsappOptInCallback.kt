package com.fsn.nds.app.modules.orders

import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.objects.WhatsappOptinResponse
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback

class GetWhatsappOptInCallback(private val viewModel: OrderConfirmationViewModel2) : ApiCallback<WhatsappOptinResponse>() {
    override fun onError(apiError: ApiError) {
        viewModel.getWhatsAppOptInState.value = LoadingState.LOADING_FAILED.withError(apiError)
    }

    /**
     * A null response or a success flag other than true is a failure, reported with the
     * response's message, which may be null.
     */
    override fun onSuccess(response: WhatsappOptinResponse?) {
        if (response?.success == true) {
            viewModel.getWhatsAppOptInState.value = LoadingState.LOADING_COMPLETE
            // The response is published only on success, after the state.
            viewModel.getWhatsAppOptInLiveData.value = response
        } else {
            viewModel.getWhatsAppOptInState.value =
                LoadingState.LOADING_FAILED.withError(ApiError().setMessage(response?.responseMessage))
        }
    }
}
