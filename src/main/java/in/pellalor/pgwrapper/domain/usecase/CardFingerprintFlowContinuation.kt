/*
 * Runs the card fingerprint step as the body of a flow. The repository comes from
 * FingerprintUseCaseDependencies. The response's success flag then picks Success or Failure, and
 * both carry the whole response.
 */
package `in`.pellalor.pgwrapper.domain.usecase

import `in`.pellalor.pgwrapper.domain.model.BasePaymentCardModel
import `in`.pellalor.pgwrapper.domain.model.CardResource
import `in`.pellalor.pgwrapper.domain.model.fingerprint.CardFingerprintRequest
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow body that requests the card fingerprint and emits Success, Failure
 * or, when anything throws, Error.
 */
class CardFingerprintFlowContinuation(
    private val dependencies: FingerprintUseCaseDependencies,
    private val cardFingerprintRequest: CardFingerprintRequest
) {
    /**
     * Emits through whichever collector the flow builder passes in.
     */
    suspend operator fun invoke(collector: FlowCollector<CardResource<*>>) {
        try {
            // The cast throws on a null or non-BasePaymentCardModel result, and that lands in the
            // catch below.
            val response = dependencies.repository.fingerprint(cardFingerprintRequest) as BasePaymentCardModel<*>
            if (response.success) {
                collector.emit(CardResource.Success(response))
            } else {
                collector.emit(CardResource.Failure(response))
            }
        } catch (e: Exception) {
            // Catching Exception covers the repository call, the cast and the emits above alike.
            collector.emit(CardResource.Error(e))
        }
    }
}
