package com.fsn.payments.callbacks.analytics.mixpanel.model

import com.fsn.payments.callbacks.analytics.mixpanel.MixpanelEventInterface
import org.json.JSONObject

/** A UPI payment made from web checkout returned to its redirection URL. */
class OnUpiTransactionComplete(val redirectionUrl: String?, val paymentGateway: String) : MixpanelEventInterface {
    override fun getEventName(): String = "upi_transaction_complete"

    override fun getDataAsMap(): JSONObject =
        JSONObject().put("redirection_url", redirectionUrl ?: "").put("payment_gateway", paymentGateway)
}
