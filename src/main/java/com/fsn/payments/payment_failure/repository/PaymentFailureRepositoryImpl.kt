/*
 * Backs both payment-failure calls with CheckoutApi, wrapping each call in buildFlow from
 * FlowLauncher so callers collect a flow instead of calling the API directly.
 */
package com.fsn.payments.payment_failure.repository

import com.fsn.payments.api.CheckoutApi
import com.fsn.payments.base.FlowLauncher
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest
import com.fsn.payments.infrastructure.api.request.PaymentStatusRequest
import com.fsn.payments.bnpl.model.PaymentResource
import com.fsn.payments.model.BasePaymentModel
import kotlinx.coroutines.flow.Flow

class PaymentFailureRepositoryImpl(private val apiService: CheckoutApi) : FlowLauncher(),
    PaymentFailureRepository {
    override fun checkPaymentStatus(request: PaymentStatusRequest): Flow<PaymentResource<BasePaymentModel<*>>> {
        return buildFlow { apiService.getPaymentStatus(request) }
    }

    override fun createOrder(request: CreateOrderRequest?): Flow<PaymentResource<BasePaymentModel<*>>> {
        // A null request is passed straight to the API, and nothing here checks it first.
        return buildFlow { apiService.createOrder(request) }
    }
}
