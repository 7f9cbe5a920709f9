/*
 * Wraps one eligibility check in a cold Flow that emits a single PaymentResource. The result is
 * Success or Failure according to the model's success flag, and Error when the call or the cast
 * throws. Every collection of the flow repeats the repository call.
 */
package com.fsn.payments.bnpl.usecase

import com.fsn.payments.bnpl.model.BaseCheckEligibilityModel
import com.fsn.payments.bnpl.model.CheckEligibilityModel
import com.fsn.payments.bnpl.model.PaymentResource
import com.fsn.payments.model.BasePaymentModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class CheckEligibilityFlow(
    private val useCase: CheckEligibilityUseCase,
    private val customerId: String,
    private val orderId: String,
    private val token: String,
    private val isEligible: Boolean
) {

    fun create(): Flow<PaymentResource<BaseCheckEligibilityModel>> = flow {
        try {
            // orderId goes in the amount slot. The generic cast checks only BasePaymentModel, so a
            // null or differently typed result throws here.
            val result =
                useCase.repository.checkEligibility(
                    customerId = customerId,
                    amount = orderId,
                    token = token
                ) as BasePaymentModel<CheckEligibilityModel>
            // isEligible is carried unchanged into isFromSaved on both branches, next to the raw
            // result.
            if (result.success)
                emit(
                    PaymentResource.Success(
                        BaseCheckEligibilityModel(
                            isFromSaved = isEligible,
                            eligibilityModel = result
                        )
                    )
                )
            else emit(
                PaymentResource.Failure(
                    BaseCheckEligibilityModel(
                        isFromSaved = isEligible,
                        eligibilityModel = result
                    )
                )
            )
        } catch (e: CancellationException) {
            // Rethrowing cancellation stops it from being reported downstream as an Error.
            throw e
        } catch (e: Exception) {
            // Any other failure, including a failed cast, ends the flow with one Error.
            emit(PaymentResource.Error(e))
        }
    }

}
