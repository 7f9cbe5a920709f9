package `in`.pellalor.pgwrapper

import com.fsn.nds.app.modules.imageSearch.educationModal.ResultCollector
import `in`.pellalor.pgwrapper.domain.model.fingerprint.CardFingerprintRequest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CardFingerprintCoroutine(
    private val model: CardViewModel,
    private val card: String,
) {

    suspend fun run() {
        val useCase = model.fingerprintUseCase
        val request = CardFingerprintRequest(card)
        // The fingerprint lookup runs on the use case's dispatcher. ResultCollector receives the
        // result along with the card value.
        flow { emit(useCase.repository.getCardFingerprint(request)) }
            .flowOn(useCase.dispatcher)
            .collect(ResultCollector(6, model, card))
    }

}
