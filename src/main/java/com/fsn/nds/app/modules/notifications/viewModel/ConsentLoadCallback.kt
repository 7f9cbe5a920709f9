/*
 * Handles the loaded user consents: it stores the list and copies each consent's status onto the
 * email channel's types with the same notificationMetaId. It then calls
 * applyPreferenceStatus(null) to sync and save the non-email consents.
 */
package com.fsn.nds.app.modules.notifications.viewModel

import com.fsn.nds.app.modules.notifications.NotificationChannelType
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.ConsentResponse

class ConsentLoadCallback(private val repository: NotificationPreferenceRepository) : ApiCallback<ConsentResponse>() {
    override fun onSuccess(response: ConsentResponse?) {
        // A null response stores null, and the loop below then changes nothing.
        repository.consents.value = response?.consentList
        repository.notifications.value?.find { it.notificationChannelId == NotificationChannelType.EMAIL.id }?.let { email ->
            for (type in email.notificationType) {
                val value = repository.consents.value
                if (value != null) {
                    // Types with no matching consent keep their current status.
                    val consent = value.find { it.notificationMetaId == type.notificationMetaId } ?: continue
                    type.status = consent.status
                }
            }
        }
        repository.applyPreferenceStatus(null)
    }
    override fun onError(error: ApiError?) {}
}
