/*
 * Holds the values of a pay-now click and turns them into the event name and JSON properties that
 * PaymentsMixpanelTracker.track sends.
 */
package com.fsn.payments.callbacks.analytics.mixpanel.model

import com.fsn.payments.callbacks.analytics.mixpanel.MixpanelEventInterface
import org.json.JSONObject

/** The pay now button was tapped: where, with which method(s), offer, amount, cart bucket and rollback group. */
class PayNowClickedEvent(
    val sourceOfPayment: String,
    val variant: String,
    val upiAppName: String?,
    val paymentMethodClicked: String,
    val offerKey: String?,
    val finalAmount: String,
    val cartBucket: String?,
    val offerRollbackGroup: String?
) : MixpanelEventInterface {
    override fun getEventName(): String = "pay_now_clicked"

    /**
     * Nullable values are written as empty strings, so all eight keys are always present; for
     * example, a null upiAppName gives "upi_app_name": "".
     */
    override fun getDataAsMap(): JSONObject = JSONObject()
        .put("source_of_payment", sourceOfPayment)
        .put("variant", variant)
        .put("upi_app_name", upiAppName ?: "")
        .put("payment_method_clicked", paymentMethodClicked)
        .put("offer_key", offerKey ?: "")
        .put("final_amount", finalAmount)
        .put("cart_bucket", cartBucket ?: "")
        .put("offer_rollback_group", offerRollbackGroup ?: "")
}
