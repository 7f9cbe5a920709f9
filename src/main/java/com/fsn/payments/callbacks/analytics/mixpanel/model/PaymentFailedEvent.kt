package com.fsn.payments.callbacks.analytics.mixpanel.model

import com.fsn.payments.callbacks.analytics.mixpanel.MixpanelEventInterface
import org.json.JSONObject

/** A payment failed; source names where the failure was shown (e.g. the retry bottom sheet). */
class PaymentFailedEvent(
    val source: String = "",
    val method: Boolean = false,
    val customerEmail: Boolean = false
) : MixpanelEventInterface {
    override fun getEventName(): String = "payment_failed"

    override fun getDataAsMap(): JSONObject =
        JSONObject().put("source", source).put("method", method).put("customer_email", customerEmail)
}
