/*
 * Gson-mapped payload holding a user's notification consents; getData returns the same instance.
 */
package com.fsn.nds.infrastructure.api.response

import com.fsn.nds.app.objects.UserNotificationConsent
import com.google.gson.annotations.SerializedName

class ConsentResponse : ResponsePayload<ConsentResponse> {
    /**
     * Stays an empty list when the consentData key is absent.
     */
    @SerializedName("consentData")
    var consentList: List<@JvmSuppressWildcards UserNotificationConsent> = emptyList()

    override fun getData(): ConsentResponse = this
}
