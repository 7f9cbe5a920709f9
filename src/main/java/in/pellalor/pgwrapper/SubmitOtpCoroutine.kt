/*
 * Submits an OTP for CardOtpViewModel: the repository call runs on the use case's dispatcher and
 * its outcome is wrapped as a CardResource. LoadingOnCollector sets the action state to Work
 * before the call and LoadingOffHandler sets it to Stop afterwards, both in the collector's
 * context. CardOtpResponseCollector receives the result with the instruction and the value 1.
 */
package `in`.pellalor.pgwrapper

import `in`.pellalor.pgwrapper.domain.model.BasePaymentCardModel
import `in`.pellalor.pgwrapper.domain.model.CardResource
import `in`.pellalor.pgwrapper.domain.model.otp.CardSubmitOtpRequest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal class SubmitOtpCoroutine(
    private val model: CardOtpViewModel,
    private val session: String,
    private val reference: String,
    private val otp: String,
    private val instruction: Int?,
) {

    suspend fun run() {
        val useCase = model.submitOtpUseCase
        val request = CardSubmitOtpRequest(session, reference, otp)
        flow<CardResource<BasePaymentCardModel<*>>> {
            // Success when result.success is true, Failure otherwise, Error when the call throws.
            try {
                // A failed cast also throws here and becomes an Error emission.
                val result = useCase.repository.submitOtp(request) as BasePaymentCardModel<*>
                emit(if (result.success) CardResource.Success(result) else CardResource.Failure(result))
            } catch (e: Exception) {
                emit(CardResource.Error(e))
            }
        }
            .flowOn(useCase.dispatcher)
            .onStart(LoadingOnCollector(model))
            .onCompletion(LoadingOffHandler(model))
            .collect(CardOtpResponseCollector(model, instruction, 1))
    }

}
