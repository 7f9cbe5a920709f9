/*
 * A name-only Mixpanel event handed to PaymentsMixpanelTracker.track, with no properties attached.
 */
package com.fsn.payments.callbacks.analytics.mixpanel.model

import com.fsn.payments.callbacks.analytics.mixpanel.MixpanelEventInterface
import org.json.JSONObject

/** The failed payment sheet was closed. */
class FailedPaymentBottomSheetClosed : MixpanelEventInterface {
    override fun getEventName(): String = "failed_payment_bottomsheet_closed"

    /**
     * A fresh, empty object on each call.
     */
    override fun getDataAsMap(): JSONObject = JSONObject()
}
