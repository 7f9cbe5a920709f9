/*
 * Runs one eligibility call and emits the outcome to the collector: Success or Failure by the
 * response's success flag, and Error for thrown exceptions.
 */
package com.fsn.payments.credpay.usecase

import com.fsn.payments.bnpl.model.PaymentResource
import com.fsn.payments.credpay.model.CredPayEligibilityModelRequest
import com.fsn.payments.credpay.model.CredPayEligibilityModelResponse
import com.fsn.payments.model.BasePaymentModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class CheckEligibilityFlow(
    private val context: CredPayUseCaseContext,
    private val request: CredPayEligibilityModelRequest,
) {
    suspend operator fun invoke(collector: FlowCollector<PaymentResource<*>>) {
        try {
            // A result that is not a BasePaymentModel throws ClassCastException here, which is
            // emitted below as Error.
            val response =
                context.repo.checkEligibility(request) as BasePaymentModel<CredPayEligibilityModelResponse>
            if (response.success) {
                collector.emit(PaymentResource.Success(response))
            } else {
                collector.emit(PaymentResource.Failure(response))
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            collector.emit(PaymentResource.Error(ex))
        }
    }
}
