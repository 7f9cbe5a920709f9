/*
 * Runs one fetchPayment call inside a cold Flow and emits a single PaymentResource. The result is
 * Success or Failure by the model's success flag, and Error for any non-cancellation exception.
 * Cancellation propagates unchanged.
 */
package com.fsn.payments.bnpl.usecase

import com.fsn.payments.bnpl.model.PaymentResource
import com.fsn.payments.model.BasePaymentModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class FetchPaymentFlow(
    private val useCase: FetchPaymentUseCase,
    private val customerId: String,
    private val orderId: String,
    private val token: String
) {

    fun create(): Flow<PaymentResource<BasePaymentModel<*>>> = flow {
        try {
            // The token constructor value is sent as mobileNo, so the repository forwards it to
            // relink in that position. A null result fails the cast and becomes Error.
            val result = useCase.repository.fetchPayment(
                customerId = customerId,
                orderId = orderId,
                mobileNo = token
            ) as BasePaymentModel<*>

            if (result.success) emit(PaymentResource.Success(result))
            else emit(PaymentResource.Failure(result))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emit(PaymentResource.Error(e))
        }
    }

}
