/*
 * Handles the notification metadata request. On success it marks loading complete, keeps the raw
 * response and publishes only the channels enabled on android; on failure it publishes
 * LOADING_FAILED with the error message, which may be null.
 */
package com.fsn.nds.app.modules.notifications.viewModel

import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.NotificationResponse

class NotificationMetadataCallback(private val repository: NotificationPreferenceRepository) : ApiCallback<NotificationResponse>() {
    override fun onSuccess(response: NotificationResponse) {
        repository.loadingState.value = Event(LoadingState.LOADING_COMPLETE)
        repository.metadataResponse.value = response
        // A null enabledOn counts as not enabled, and the channel is dropped.
        repository.notifications.value = response.notifications.filter { it.enabledOn?.contains("android") == true }
    }

    override fun onError(error: ApiError?) {
        repository.loadingState.value = Event(LoadingState.LOADING_FAILED.withMessage(error?.message))
    }
}
