package com.fsn.payments.callbacks.analytics.mixpanel.model

import com.fsn.payments.callbacks.analytics.mixpanel.MixpanelEventInterface
import org.json.JSONObject

/** The back friction sheet's continue button was tapped. */
class CheckoutBottomSheetProceed : MixpanelEventInterface {
    override fun getEventName(): String = "checkout_bottomsheet_proceed"

    override fun getDataAsMap(): JSONObject = JSONObject()
}
