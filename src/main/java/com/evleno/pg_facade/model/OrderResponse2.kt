package com.evleno.pg_facade.model

import com.evleno.pg_facade.payu.model.PayUPaymentRequestDTO2
import com.evleno.pg_facade.razorpay.model.RazorPayPaymentRequestDTO2
import com.google.gson.JsonElement

/** A created order as the gateways need it: one request block per gateway, null when absent. */
class OrderResponse2(
    @JvmField val cashFreePaymentRequestDTO: JsonElement?,
    @JvmField val cashFreeSeamLessPaymentRequestDTO: JsonElement?,
    razorPayRequestDTO: RazorPayPaymentRequestDTO2?,
    payURequestDTO: PayUPaymentRequestDTO2?,
    @JvmField val cashFreeToken: String,
    @JvmField val intentUrl: String,
    @JvmField val orderId: String
) {
    @JvmField val razorPayPaymentRequestDTO: RazorPayPaymentRequestDTO2? = razorPayRequestDTO
    @JvmField val payUPaymentRequestDTO: PayUPaymentRequestDTO2? = payURequestDTO
}
