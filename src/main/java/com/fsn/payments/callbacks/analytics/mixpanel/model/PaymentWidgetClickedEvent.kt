/*
 * Describes the analytics event for a click on a payment method, always carrying the method name
 * and where it was clicked. getDataAsMap starts a mutable map with those two entries and, only
 * when codWidget is true, adds the six COD widget fields before converting the map through
 * getJSONFromMap. When codWidget is false, those fields are never sent, whatever their values.
 */
package com.fsn.payments.callbacks.analytics.mixpanel.model

import com.fsn.payments.callbacks.analytics.mixpanel.MixpanelEventInterface

import org.json.JSONObject

class PaymentWidgetClickedEvent(
    val paymentMethod: String,
    val interactionLocation: String,
    val codWidget: Boolean = false,
    val hybridCodWidget: Boolean = false,
    val upiOfferAvailable: Boolean = false,
    val upiOfferShown: Boolean = false,
    val codChargesApplicable: Boolean = false,
    val upiOfferAmount: Int = 0,
    val codChargesAmount: Int = 0
) : MixpanelEventInterface {

    override fun getEventName(): String {
        return "payment_method_click"
    }

    override fun getDataAsMap(): JSONObject {
        val map =
            mutableMapOf<String, Any>(
                "payment_method" to paymentMethod, "interaction_location" to interactionLocation
            )
        // COD widget details are only reported for the COD widget
        if (codWidget) {
            map["hybrid_cod_widget"] = hybridCodWidget
            map["upi_offer_available"] = upiOfferAvailable
            map["upi_offer_shown"] = upiOfferShown
            map["cod_charges_applicable"] = codChargesApplicable
            map["upi_offer_amount"] = upiOfferAmount
            map["cod_charges_amount"] = codChargesAmount
        }
        // Example: codWidget false with upiOfferAmount 50 yields only payment_method and
        // interaction_location, because the amount is never added to the map.
        return getJSONFromMap(map)
    }

    private fun getJSONFromMap(map: Map<String, Any?>): JSONObject {
        return try {
            var json = JSONObject(map)
            json
        } catch (e: Exception) {
            JSONObject()
        }
    }
}
