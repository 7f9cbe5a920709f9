/*
 * Sends one OTP resend request through the card repository in the deps and emits a CardResource to
 * the collector: Success or Failure, by the result's success flag, or Error when a step throws.
 */
package `in`.pellalor.pgwrapper.domain.usecase

import `in`.pellalor.pgwrapper.domain.model.BasePaymentCardModel
import `in`.pellalor.pgwrapper.domain.model.CardResource
import `in`.pellalor.pgwrapper.domain.model.otp.CardResendOtpRequest
import kotlinx.coroutines.flow.FlowCollector

class CardResendOtpFlow(
    private val deps: CardResendDeps,
    private val request: CardResendOtpRequest
) {

    suspend fun collect(collector: FlowCollector<CardResource<BasePaymentCardModel<*>>>) {
        try {
            // A result that is not a BasePaymentCardModel makes this cast throw, so it ends in
            // Error.
            val result = deps.repository.resendOtp(request) as BasePaymentCardModel<*>
            if (result.success) collector.emit(CardResource.Success(result))
            else collector.emit(CardResource.Failure(result))
        } catch (e: Exception) {
            collector.emit(CardResource.Error(e))
        }
    }
}
