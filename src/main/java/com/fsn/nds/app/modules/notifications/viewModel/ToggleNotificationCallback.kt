/*
 * Completes a single toggle. On success it copies the posted consent status onto the type and
 * emits the toggle event with the server message, or an empty string when there is none, plus a
 * list update flagged false. On error only the loading state changes, so the type keeps its old
 * status.
 */
package com.fsn.nds.app.modules.notifications.viewModel

import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.NotificationData
import com.fsn.nds.app.objects.UserNotificationConsent
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.SimpleMessageResponse

class ToggleNotificationCallback(
    private val repository: NotificationPreferenceRepository,
    private val type: NotificationData.NotificationType,
    private val consent: UserNotificationConsent
) : ApiCallback<SimpleMessageResponse>() {
    override fun onSuccess(response: SimpleMessageResponse?) {
        repository.loadingState.value = Event(LoadingState.LOADING_COMPLETE)
        type.status = consent.status
        repository.toggleEvent.value = Event(Triple(response?.message ?: "", true, type))
        repository.listUpdateEvent.value = Event(Pair(false, repository.notifications.value ?: emptyList()))
    }
    override fun onError(error: ApiError?) {
        repository.loadingState.value = Event(LoadingState.LOADING_FAILED.withMessage(error?.message))
    }
}
