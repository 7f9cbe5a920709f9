/*
 * Holds a user's on/off consent for one notification meta id; domain is fixed to "fashion" and has
 * no SerializedName, so its JSON key is just the property name.
 */
package com.fsn.nds.app.objects

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class UserNotificationConsent(id: Int, status: Boolean) {
    @field:SerializedName("notificationMetaId")
    var notificationMetaId = id

    @field:SerializedName("status")
    var status = status
    val domain = "fashion"
}
