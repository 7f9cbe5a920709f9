package com.fsn.payments.expressCheckout

import java.io.Serializable

/**
 * What the cart hands to the express checkout sheet: the order amount and savings, where it was
 * opened from, and what the express checkout api call needs (customer, app version, cart tags,
 * headers).
 */
data class ExpressCheckoutBottomSheetParams(
    val orderAmount: Double,
    val totalSavings: Double,
    val source: String,
    val customerId: String,
    val appVersion: String,
    val tags: ArrayList<String> = arrayListOf(),
    val headers: HashMap<String, String> = hashMapOf()
) : Serializable
