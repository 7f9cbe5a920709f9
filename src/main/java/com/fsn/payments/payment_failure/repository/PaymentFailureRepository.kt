/*
 * Declares the two calls used after a payment failure: checking payment status and creating an
 * order. Each returns a flow of PaymentResource-wrapped models, and createOrder accepts a null
 * request.
 */
package com.fsn.payments.payment_failure.repository

import com.fsn.payments.infrastructure.api.request.CreateOrderRequest
import com.fsn.payments.infrastructure.api.request.PaymentStatusRequest
import com.fsn.payments.bnpl.model.PaymentResource
import com.fsn.payments.model.BasePaymentModel
import kotlinx.coroutines.flow.Flow

interface PaymentFailureRepository {

    fun checkPaymentStatus(request: PaymentStatusRequest) : Flow<PaymentResource<BasePaymentModel<*>>>
    fun createOrder(request: CreateOrderRequest?) : Flow<PaymentResource<BasePaymentModel<*>>>
}
