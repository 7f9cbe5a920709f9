/*
 * Declares the toggle and save events and the toggle action that the preference screen uses; the
 * view model implements them by delegating to its repository.
 */
package com.fsn.nds.app.modules.notifications.viewModel

import androidx.lifecycle.MutableLiveData
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.NotificationData

interface NotificationPreferenceContract {
    val toggleEvent: MutableLiveData<Event<Triple<String, Boolean, NotificationData.NotificationType>>>
    val saveEvent: MutableLiveData<Event<Boolean>>
    fun toggleNotification(notificationType: NotificationData.NotificationType)
}
