package com.fsn.payments.model

import com.fsn.payments.enums.PaymentType
import com.fsn.payments.infrastructure.api.response.order.OrderResponse

/** A failed payment, reported to the host with the message to show. */
class PaymentFail(
    val paymentType: PaymentType?,
    val errorMessage: String?,
    val orderResponse: OrderResponse?
)
