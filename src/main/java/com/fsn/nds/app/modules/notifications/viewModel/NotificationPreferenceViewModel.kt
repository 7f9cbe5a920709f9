/*
 * Connects the preference screen to its repository. It starts the metadata load and single-type
 * toggles as network calls whose callbacks write results into the repository's LiveData, and it
 * exposes the repository's toggle and save events through the contract. Both requests are added to
 * the repository's disposables, so the repository must have seen ON_CREATE first.
 */
package com.fsn.nds.app.modules.notifications.viewModel

import android.app.Application
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.NotificationData
import com.fsn.nds.app.objects.NotificationDetailType
import com.fsn.nds.app.objects.UserNotificationConsent
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections

/**
 * ViewModel for managing notification preferences.
 *
 * It coordinates between the UI and [NotificationPreferenceRepository], providing data
 * for the notification channels and handling toggle actions.
 */
@StabilityInferred(parameters = 0)
class NotificationPreferenceViewModel(application: Application) : LifeCycleOwnerViewModel(application), NotificationPreferenceContract {


    /**
     * Passing this as the lifecycle owner ties the repository's disposables to this view model's
     * lifecycle.
     */
    val repository = NotificationPreferenceRepository(this)

    override fun toggleNotification(notificationType: NotificationData.NotificationType) {
        repository.loadingState.value = Event(LoadingState.LOADING)
        // The consent to save carries the inverted status of the type
        val consent = UserNotificationConsent(notificationType.notificationMetaId, !notificationType.status)
        val disposables = repository.disposables
        val callback = ToggleNotificationCallback(repository, notificationType, consent)
        disposables.add(repository.apiProvider.postUserConsent(Collections.singletonList(consent), callback))
    }

    fun loadNotificationMetadata() {
        repository.loadingState.value = Event(LoadingState.LOADING)
        val disposables = repository.disposables
        val callback = NotificationMetadataCallback(repository)
        val context: Context = repository.apiProvider.context
        // Work runs on the io scheduler and results arrive on the main thread, where the
        // callback's LiveData value assignments must happen. If getService returns null, the !!
        // throws here.
        disposables.add(
            RetrofitClient.getService(context)!!
                .getVersionedResponse(ApiConfig.getBaseUrl() + "notification/metadata")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ApiObserver(context, "notificationData", callback))
        )
    }

    private val openDetail = MutableLiveData<Event<NotificationDetailType>>()

    /**
     * Request to open the notification detail screen on a tab (the order segment posts it).
     */
    fun getOpenDetail(): MutableLiveData<Event<NotificationDetailType>> = openDetail

    override val toggleEvent get() = repository.toggleEvent
    override val saveEvent get() = repository.saveEvent
}
