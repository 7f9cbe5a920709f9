package com.fsn.payments.callbacks.analytics.mixpanel

import org.json.JSONObject

/** A Mixpanel event: its name and its properties. */
interface MixpanelEventInterface {
    fun getEventName(): String

    fun getDataAsMap(): JSONObject
}
