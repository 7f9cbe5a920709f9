/*
 * Describes the analytics event sent when the payment page loads, carrying cart totals, discounts,
 * offers, wallet, UPI and COD-charge details. Callers build an instance with every value up front,
 * and the MixpanelEventInterface methods then read it: getEventName gives the fixed event name and
 * getDataAsMap the properties. getDataAsMap flattens the fields into a map under snake_case keys,
 * adds constant page, page_type and currency values, and hands the map to getJSONFromMap for
 * conversion.
 */
package com.fsn.payments.callbacks.analytics.mixpanel.model

import com.fsn.payments.callbacks.analytics.mixpanel.MixpanelEventInterface

import org.json.JSONObject

class PaymentPageLoadEvent(
    val cartProductCount: Int,
    val cartQuantity: Int,
    val cartTotal: Float,
    val cartSubtotal: Float,
    val cartValueBucket: String,
    val cartBagDiscountApplied: Float,
    val cartOfferDiscountApplied: Float,
    val paymentMethodsShown: String,
    val paymentAvailableOffers: String,
    val walletType: String,
    val walletAmount: Double,
    val upiExpInputParams: String,
    val isPaymentOfferVisible: Boolean,
    val isUPIOfferAvailable: Boolean,
    val isUPIOfferVisible: Boolean,
    val codCharges: Double
) : MixpanelEventInterface {

    override fun getEventName(): String {
        return "payment_page_loads"
    }

    /**
     * The offer list is passed through unchanged when it is "NA" or at most one character long;
     * otherwise one trailing comma is removed, so "BANK10,UPI5," becomes "BANK10,UPI5", while a
     * value ending in two commas still keeps one.
     */
    override fun getDataAsMap(): JSONObject {
        return getJSONFromMap(
            mapOf(
                "page" to "paymentPage",
                "page_type" to "paymentPage",
                "cart_product_count " to cartProductCount,
                "cart_total_qty" to cartQuantity,
                "currency" to "INR",
                "cart_total" to cartTotal,
                "cart_subtotal" to cartSubtotal,
                "cart_value_bucket" to cartValueBucket,
                "cart_bag_discount_applied" to cartBagDiscountApplied,
                "cart_offer_discount_applied" to cartOfferDiscountApplied,
                "payment_methods_shown" to paymentMethodsShown,
                "payment_available_offers" to if (paymentAvailableOffers != "NA" && paymentAvailableOffers.length > 1)
                    (paymentAvailableOffers.removeSuffix(",")) else
                    paymentAvailableOffers,
                "wallet_type" to walletType,
                "wallet_amount" to walletAmount,
                "upiexpinput_params" to upiExpInputParams,
                "is_payment_offer_visible" to isPaymentOfferVisible,
                "upi_offer_available" to isUPIOfferAvailable,
                "upi_offer_shown" to isUPIOfferVisible,
                "codCharges" to codCharges
            )
        )
    }

    /**
     * Wraps the map in a JSONObject; if that constructor throws, an empty JSONObject is returned
     * instead of propagating the exception.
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
