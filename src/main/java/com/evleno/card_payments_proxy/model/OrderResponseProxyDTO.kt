/*
 * Holds gateway-specific request data for an order, with JSON payloads kept as raw Gson
 * JsonElement trees. Omitted objects default to null, and token, URL and order ID default to empty
 * strings.
 */
package com.evleno.card_payments_proxy.model

data class OrderResponseProxyDTO(
    val cashFreePaymentRequestDTO: com.google.gson.JsonElement? = null,
    val cashFreeSeamLessPaymentRequestDTO: com.google.gson.JsonElement? = null,
    val cashFreeToken: String = "",
    val upiIntentPaymentUrl: String = "",
    val razorPayPaymentRequestDTO: RazorPayPaymentRequestProxyDTO? = null,
    val payUPaymentRequestDTO: PayUPaymentRequestProxyDTO? = null,
    val orderId: String = ""
)
