/*
 * Gson-mapped payload holding the notification list read from the JSON key data; getData returns
 * the same instance.
 */
package com.fsn.nds.infrastructure.api.response

import com.fsn.nds.app.objects.NotificationData
import com.google.gson.annotations.SerializedName

class NotificationResponse: ResponsePayload<NotificationResponse> {
    @SerializedName("data")
    var notifications: List<@JvmSuppressWildcards NotificationData> = emptyList()

    override fun getData(): NotificationResponse = this
}
