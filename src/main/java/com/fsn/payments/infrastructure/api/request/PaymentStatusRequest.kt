package com.fsn.payments.infrastructure.api.request

import com.google.gson.annotations.SerializedName

/** Asks for the payment status of an order (or payment) id. */
data class PaymentStatusRequest(@SerializedName("orderId") val orderId: String?)
