/*
 * Sends one OTP submit request through the card repository in the deps and emits a CardResource to
 * the collector: Success or Failure, by the result's success flag, or Error when a step throws.
 */
package `in`.pellalor.pgwrapper.domain.usecase

import `in`.pellalor.pgwrapper.domain.model.BasePaymentCardModel
import `in`.pellalor.pgwrapper.domain.model.CardResource
import `in`.pellalor.pgwrapper.domain.model.otp.CardSubmitOtpRequest
import kotlinx.coroutines.flow.FlowCollector

class CardSubmitOtpFlow(
    private val deps: CardSubmitDeps,
    private val request: CardSubmitOtpRequest
) {

    suspend fun collect(collector: FlowCollector<CardResource<BasePaymentCardModel<*>>>) {
        try {
            // A result that is not a BasePaymentCardModel makes this cast throw, so it ends in
            // Error.
            val result = deps.repository.submitOtp(request) as BasePaymentCardModel<*>
            if (result.success) collector.emit(CardResource.Success(result))
            else collector.emit(CardResource.Failure(result))
        } catch (e: Exception) {
            collector.emit(CardResource.Error(e))
        }
    }
}
