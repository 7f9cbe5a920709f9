/*
 * Turns one fetchOptions call into a cold Flow of a single PaymentResource. The result is Success
 * or Failure by its success flag, and Error when the call throws or the result is not a
 * BasePaymentModel.
 */
package com.fsn.payments.bnpl.usecase

import com.fsn.payments.bnpl.model.PaymentResource
import com.fsn.payments.model.BasePaymentModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class FetchOptionsFlow(
    private val useCase: FetchOptionsUseCase,
    private val customerId: String
) {

    fun create(): Flow<PaymentResource<BasePaymentModel<*>>> = flow {
        try {
            // The star-projected cast checks only the class, so the payload type is never
            // verified.
            val result =
                useCase.repository.fetchOptions(customerId = customerId) as BasePaymentModel<*>
            if (result.success) emit(PaymentResource.Success(result))
            else emit(PaymentResource.Failure(result))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emit(PaymentResource.Error(e))
        }
    }

}
