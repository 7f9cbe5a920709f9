package `in`.pellalor.pgwrapper

import com.fsn.nds.app.modules.imageSearch.educationModal.EducationFlowCollector
import `in`.pellalor.pgwrapper.domain.model.CardResource
import `in`.pellalor.pgwrapper.domain.model.fingerprint.CardFingerprintRequest
import `in`.pellalor.pgwrapper.domain.usecase.CardFingerprintFlowContinuation
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class CardFingerprintCoroutine(
    private val model: CardViewModel,
    private val card: String,
) {

    suspend fun run() {
        val useCase = model.fingerprintUseCase
        val request = CardFingerprintRequest(card)
        // The fingerprint lookup runs on the use case's dispatcher. EducationFlowCollector (case
        // 6) receives the result along with the card value, for a retry.
        flow<CardResource<*>> { CardFingerprintFlowContinuation(useCase, request)(this) }
            .flowOn(useCase.defaultDispatcher)
            .collect(EducationFlowCollector(6, model, card))
    }

}
