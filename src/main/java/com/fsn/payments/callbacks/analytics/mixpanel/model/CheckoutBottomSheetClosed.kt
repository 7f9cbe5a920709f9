/*
 * A name-only Mixpanel event for PaymentsMixpanelTracker.track; it carries no properties.
 */
package com.fsn.payments.callbacks.analytics.mixpanel.model

import com.fsn.payments.callbacks.analytics.mixpanel.MixpanelEventInterface
import org.json.JSONObject

/** The back friction sheet was closed. */
class CheckoutBottomSheetClosed : MixpanelEventInterface {
    override fun getEventName(): String = "checkout_bottomsheet_closed"

    /**
     * Always a new, empty object.
     */
    override fun getDataAsMap(): JSONObject = JSONObject()
}
