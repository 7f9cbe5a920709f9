package com.fsn.payments.callbacks.analytics.mixpanel.model

import com.fsn.payments.callbacks.analytics.mixpanel.MixpanelEventInterface
import org.json.JSONObject

/** The failed payment sheet's "other payment methods" was tapped. */
class FailedPaymentBottomSheetOtherPaymentClicked : MixpanelEventInterface {
    override fun getEventName(): String = "failed_payment_bottomsheet_other_payment_clicked"

    override fun getDataAsMap(): JSONObject = JSONObject()
}
