package `in`.pellalor.pgwrapper

import com.fsn.nds.app.modules.imageSearch.educationModal.ResultCollector
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.CardInitiatePaymentRequest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class InitiateCardPaymentCoroutine(
    private val model: CardViewModel,
    private val request: CardInitiatePaymentRequest,
) {

    suspend fun run() {
        val useCase = model.initiatePaymentUseCase
        // Initiation runs on the use case's dispatcher. ResultCollector receives the result
        // together with the original request.
        flow { emit(useCase.repository.initiatePayment(request)) }
            .flowOn(useCase.dispatcher)
            .collect(ResultCollector(7, model, request))
    }

}
