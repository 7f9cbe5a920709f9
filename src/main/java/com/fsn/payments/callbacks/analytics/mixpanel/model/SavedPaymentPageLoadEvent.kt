/*
 * Describes the analytics event sent when the saved payment page loads, with cart totals,
 * discounts, offer visibility, COD charges and a checkout_success value copied from
 * getCheckoutSuccessTrackingFlag. getDataAsMap assembles constant page labels and these fields
 * into a read-only map and converts it through getJSONFromMap. If that conversion throws,
 * getJSONFromMap returns an empty JSONObject instead.
 */
package com.fsn.payments.callbacks.analytics.mixpanel.model

import com.fsn.payments.callbacks.analytics.mixpanel.MixpanelEventInterface

import org.json.JSONObject

class SavedPaymentPageLoadEvent(
    val cartProductCount: Int,
    val cartQuantity: Int,
    val cartTotal: Float,
    val cartSubtotal: Float,
    val cartValueBucket: String,
    val cartBagDiscountApplied: Float,
    val cartOfferDiscountApplied: Float,
    val paymentMethodsShown: String,
    val paymentAvailableOffers: String,
    val getCheckoutSuccessTrackingFlag: Int,
    val isPaymentOfferVisible: Boolean,
    val codCharges: Double
) : MixpanelEventInterface {

    override fun getEventName(): String {
        return "saved_payment_loads"
    }

    /**
     * The later payment_methods_shown entry decides the sent value. A value longer than one
     * character loses one trailing comma, so "upi,card," becomes "upi,card", while an empty or
     * one-character value becomes "no_saved_method". Offers follow the same "NA" and
     * trailing-comma rule as the payment page load event.
     */
    override fun getDataAsMap(): JSONObject {
        // The second "payment_methods_shown" entry replaces the first one in the map
        return getJSONFromMap(
            mapOf(
                "page" to "savedPayment",
                "page_type" to "paymentPage",
                "cart_product_count " to cartProductCount,
                "cart_total_qty" to cartQuantity,
                "currency" to "INR",
                "cart_total" to cartTotal,
                "cart_subtotal" to cartSubtotal,
                "cart_value_bucket" to cartValueBucket,
                "cart_bag_discount_applied" to cartBagDiscountApplied,
                "cart_offer_discount_applied" to cartOfferDiscountApplied,
                "codCharges" to codCharges,
                "is_payment_offer_visible" to isPaymentOfferVisible,
                "payment_methods_shown" to if (paymentMethodsShown.length > 1)
                    (paymentMethodsShown.removeSuffix(",")) else
                    paymentMethodsShown,
                "checkout_success" to getCheckoutSuccessTrackingFlag,
                "payment_methods_shown" to if (paymentMethodsShown.length > 1)
                    (paymentMethodsShown.removeSuffix(",")) else
                    "no_saved_method",
                "payment_available_offers" to if (paymentAvailableOffers != "NA" && paymentAvailableOffers.length > 1)
                    (paymentAvailableOffers.removeSuffix(",")) else
                    paymentAvailableOffers
            )
        )
    }

    /**
     * Returns an empty JSONObject instead of propagating any exception thrown by the JSONObject
     * map constructor.
     */
    private fun getJSONFromMap(map: Map<String, Any?>): JSONObject {
        return try {
            var json = JSONObject(map)
            json
        } catch (e: Exception) {
            JSONObject()
        }
    }
}
