package com.fsn.payments.callbacks.analytics.mixpanel.model

import com.fsn.payments.callbacks.analytics.mixpanel.MixpanelEventInterface
import org.json.JSONObject

/** The delivery estimate drop-down on saved payments was opened. */
class EddDropDownClickedEvent : MixpanelEventInterface {
    override fun getEventName(): String = "edd_dropdown_clicked"

    override fun getDataAsMap(): JSONObject = JSONObject()
}
