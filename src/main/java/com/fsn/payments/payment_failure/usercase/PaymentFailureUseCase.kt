/*
 * Gives callers two entry points over the payment-failure repository: invoking the use case
 * creates an order, and checkStatus asks for the payment status. Both return the repository's flow
 * unchanged.
 */
package com.fsn.payments.payment_failure.usercase

import com.fsn.payments.infrastructure.api.request.CreateOrderRequest
import com.fsn.payments.infrastructure.api.request.PaymentStatusRequest
import com.fsn.payments.payment_failure.repository.PaymentFailureRepository
import com.fsn.payments.payment_failure.repository.PaymentFailureRepositoryImpl

class PaymentFailureUseCase(paymentFailureRepository: PaymentFailureRepositoryImpl) {

    /**
     * Public, so callers can also reach the repository directly, bypassing invoke and checkStatus.
     */
    val repository: PaymentFailureRepository = paymentFailureRepository

    /** Creates the order again (a payment retry). */
    operator fun invoke(request: CreateOrderRequest) = repository.createOrder(request)

    /** The payment status of an order. */
    fun checkStatus(request: PaymentStatusRequest) = repository.checkPaymentStatus(request)

}
