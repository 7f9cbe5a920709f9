/*
 * Turns a switch position into a live-notification subscription change and keeps a stored session
 * flag and the state LiveData in step. Each call launches the remote call only when the stored
 * flag differs from the request, then stores and posts the requested flag without waiting for that
 * call.
 */
package com.fsn.nds.app.explore.notification.presentation

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fsn.nds.app.explore.notification.domain.model.ExploreNotificationResponse
import com.fsn.nds.app.explore.notification.domain.usecase.ExploreNotificationFetchUseCase
import com.fsn.nds.app.explore.notification.domain.usecase.ExploreNotificationLocalSessionUseCaseHandler
import com.fsn.nds.app.explore.notification.presentation.state.NotificationState
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ExploreNotificationViewModel @Inject constructor(
    private val subscribeToLiveUseCase: ExploreNotificationFetchUseCase,
    val notificationLocalSessionUseCaseHandler: ExploreNotificationLocalSessionUseCaseHandler,
    application: Application
) : LifeCycleOwnerViewModel(application) {

    val state = MutableLiveData<NotificationState>()

    init {
        subscribeToLiveUseCase.repo.bindLifecycle(this)
    }

    fun setSubscribed(subscribed: Boolean) {
        if (subscribed) {
            // viewModelScope uses the main dispatcher's immediate mode, so when called on the main
            // thread the session read inside runs before the update below overwrites it.
            viewModelScope.launch {
                // Already subscribed according to the local session
                if (notificationLocalSessionUseCaseHandler.notificationFetchSessionUseCase.repo.getNotificationSession().isLiveNotificationEnabled) {
                    return@launch
                }
                // An empty collect runs the flow to completion and drops what it emits, and the
                // session write below never waits for it.
                subscribeToLiveUseCase(subscribed).collect { }
            }
            // Example: switching on while the stored flag is false starts the subscribe call, then
            // at once stores true and posts FlaggedState(true); if the flag is already true, the
            // call is skipped but true is still stored and posted.
            notificationLocalSessionUseCaseHandler.notificationUpdateSessionUseCase.repo.updateNotificationSession(
                ExploreNotificationResponse(isLiveNotificationEnabled = true)
            )
            state.postValue(NotificationState.FlaggedState(true))
        } else {
            viewModelScope.launch {
                // Only unsubscribe when the local session says it is enabled
                if (notificationLocalSessionUseCaseHandler.notificationFetchSessionUseCase.repo.getNotificationSession().isLiveNotificationEnabled) {
                    subscribeToLiveUseCase(subscribed).collect { }
                } else {
                    return@launch
                }
            }
            notificationLocalSessionUseCaseHandler.notificationUpdateSessionUseCase.repo.updateNotificationSession(
                ExploreNotificationResponse(isLiveNotificationEnabled = false)
            )
            state.postValue(NotificationState.FlaggedState(false))
        }
    }
}
