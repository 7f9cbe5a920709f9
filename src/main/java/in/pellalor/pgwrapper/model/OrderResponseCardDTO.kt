/*
 * Order creation payloads for the card flow. Some gateways' requests are raw JSON and others are
 * typed objects; the token, intent URL and order id default to empty strings.
 */
package `in`.pellalor.pgwrapper.model

import com.google.gson.JsonElement

data class OrderResponseCardDTO(
    val cashFreePaymentRequestDTO: JsonElement? = null,
    val cashFreeSeamLessPaymentRequestDTO: JsonElement? = null,
    val cashFreeToken: String = "",
    val upiIntentPaymentUrl: String = "",
    val razorPayPaymentRequestDTO: RazorPayPaymentRequestCardDTO? = null,
    val payUPaymentRequestDTO: PayUPaymentRequestCardDTO? = null,
    val orderId: String = ""
)
