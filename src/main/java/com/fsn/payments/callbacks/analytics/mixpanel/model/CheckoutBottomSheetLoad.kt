package com.fsn.payments.callbacks.analytics.mixpanel.model

import com.fsn.payments.callbacks.analytics.mixpanel.MixpanelEventInterface
import org.json.JSONObject

/** The back friction sheet on checkout was shown. */
class CheckoutBottomSheetLoad : MixpanelEventInterface {
    override fun getEventName(): String = "checkout_bottomsheet_load"

    override fun getDataAsMap(): JSONObject = JSONObject()
}
