package com.fsn.payments.callbacks.analytics.mixpanel.model

import com.fsn.payments.callbacks.analytics.mixpanel.MixpanelEventInterface
import org.json.JSONObject

/** An event given by name with ready-made properties. */
class GenericEvent(private val eventName: String, private val data: JSONObject) : MixpanelEventInterface {
    override fun getEventName(): String = eventName

    override fun getDataAsMap(): JSONObject = data
}
