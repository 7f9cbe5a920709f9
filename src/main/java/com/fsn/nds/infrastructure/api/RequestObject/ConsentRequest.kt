/*
 * Gson body carrying notification consent entries under consentData, empty unless assigned.
 */
package com.fsn.nds.infrastructure.api.RequestObject

import com.fsn.nds.app.objects.UserNotificationConsent
import com.google.gson.annotations.SerializedName

class ConsentRequest {
    @SerializedName("consentData")
    var consentData: List<UserNotificationConsent> = ArrayList()
}
