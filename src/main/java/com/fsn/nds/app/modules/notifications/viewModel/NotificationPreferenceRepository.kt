/*
 * Holds the shared LiveData state of the notification preference screen and the consent sync
 * logic; the callbacks write into it and the view model reads from it. It registers itself on the
 * owner's lifecycle, creating its disposables on ON_CREATE and disposing them on ON_DESTROY. For
 * that reason disposables must not be read before ON_CREATE. applyPreferenceStatus reconciles
 * channel types with consents and posts only the consents it changed.
 */
package com.fsn.nds.app.modules.notifications.viewModel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.notifications.NotificationChannelType
import com.fsn.nds.app.objects.NotificationData
import com.fsn.nds.app.objects.UserNotificationConsent
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.infrastructure.api.ApiClientFactory
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.api.response.NotificationResponse
import io.reactivex.disposables.CompositeDisposable

@StabilityInferred(parameters = 0)
class NotificationPreferenceRepository(lifecycleOwner: LifecycleOwner) : LifecycleObserver {
    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException. After onDestroy the container is disposed, so anything
     * added to it is disposed at once.
     */
    lateinit var disposables: CompositeDisposable
    val apiProvider: RetrofitApiProvider = ApiClientFactory.createProvider()

    /**
     * Holds the channels enabled on android, as filtered by NotificationMetadataCallback; the
     * types inside are changed in place by the consent logic.
     */
    val notifications = MutableLiveData<List<NotificationData>>()
    val metadataResponse = MutableLiveData<NotificationResponse>()
    val displayedNotifications = MutableLiveData<List<NotificationData>>()
    val consents = MutableLiveData<List<UserNotificationConsent>>()
    val toggleEvent = MutableLiveData<Event<Triple<String, Boolean, NotificationData.NotificationType>>>()
    val pendingToggle = MutableLiveData<Any>()
    val listUpdateEvent = MutableLiveData<Event<Pair<Boolean, List<NotificationData>>>>()
    val loadingState = MutableLiveData<Event<LoadingState>>()
    val saveEvent = MutableLiveData<Event<Boolean>>()

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() { disposables = CompositeDisposable() }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() { disposables.dispose() }

    /**
     * With a value, applies [accepted] to every push notification type and its consents;
     * with null, syncs the consents with the current status of every non-email type.
     * Changed consents are saved.
     */
    fun applyPreferenceStatus(accepted: Boolean?) {
        val allNotifications = notifications.value
        val currentConsents = consents.value
        val typesToUpdate = ArrayList<NotificationData.NotificationType>()
        val consentsToUpdate = ArrayList<UserNotificationConsent>()

        // True for any non-null value; null takes the sync branch below.
        if (accepted == false || accepted == true) {
            val pushData = allNotifications?.find { it.notificationChannelId == NotificationChannelType.PUSH.id }
            pushData?.notificationType?.forEach { type ->
                currentConsents?.forEach { consent ->
                    if (type.notificationMetaId == consent.notificationMetaId) {
                        // In this branch every matching consent is saved, even when its status
                        // already equals accepted; channels other than push are not touched.
                        type.status = accepted
                        consent.status = accepted
                        consentsToUpdate.add(consent)
                    }
                }
            }
        } else {
            // Sync consents with the current status of every non-email type
            allNotifications?.filter { it.notificationChannelId != NotificationChannelType.EMAIL.id }
                ?.forEach { typesToUpdate.addAll(it.notificationType) }

            // Example: a type with metaId 7 and status true, against consent 7 with status false,
            // sets the consent to true and queues it; a consent already true is left out.
            typesToUpdate.forEach { updatedType ->
                currentConsents?.forEach { consent ->
                    if (consent.notificationMetaId == updatedType.notificationMetaId &&
                        consent.status != updatedType.status
                    ) {
                        consent.status = updatedType.status
                        consentsToUpdate.add(consent)
                    }
                }
            }
        }

        // Published on every call, as an empty list when nothing is loaded, whether or not
        // anything is saved.
        displayedNotifications.value = allNotifications ?: emptyList()
        if (consentsToUpdate.isNotEmpty()) {
            // Notify the UI and save the changed consents
            listUpdateEvent.value = Event(Pair(true, notifications.value ?: emptyList()))
            saveEvent.value = Event(true)
            apiProvider.postUserConsent(consentsToUpdate, ConsentSaveCallback())
        }
    }
}
