package com.fsn.payments.callbacks.analytics.mixpanel.model

import com.fsn.payments.callbacks.analytics.mixpanel.MixpanelEventInterface
import org.json.JSONObject

/** Pay was tapped on the failed payment sheet, with the amount and the method chosen. */
class FailedPaymentBottomSheetPayClicked(val amount: String, val paymentMethod: String) : MixpanelEventInterface {
    override fun getEventName(): String = "failed_payment_bottomsheet_pay_clicked"

    override fun getDataAsMap(): JSONObject =
        JSONObject().put("amount", amount).put("payment_method", paymentMethod)
}
