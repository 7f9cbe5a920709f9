/*
 * Runs one initiate-payment call for CardViewModel: the use case's flow continuation emits results
 * on the use case's default dispatcher, and each result goes to EducationFlowCollector with case 7
 * and the request.
 */
package `in`.pellalor.pgwrapper

import com.fsn.nds.app.modules.imageSearch.educationModal.EducationFlowCollector
import `in`.pellalor.pgwrapper.domain.model.CardResource
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.CardInitiatePaymentRequest
import `in`.pellalor.pgwrapper.domain.usecase.CardInitiatePaymentFlowContinuation
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class InitiateCardPaymentCoroutine(
    private val model: CardViewModel,
    private val request: CardInitiatePaymentRequest,
) {

    /**
     * Suspends until the flow completes, with collection in the caller's context while the
     * upstream runs on the dispatcher.
     */
    suspend fun run() {
        val useCase = model.initiatePaymentUseCase
        // Initiation runs on the use case's dispatcher. EducationFlowCollector (case 7) receives
        // the result together with the original request.
        flow<CardResource<*>> { CardInitiatePaymentFlowContinuation(useCase, request)(this) }
            .flowOn(useCase.defaultDispatcher)
            .collect(EducationFlowCollector(7, model, request))
    }

}
