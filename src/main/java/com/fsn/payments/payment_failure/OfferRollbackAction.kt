package com.fsn.payments.payment_failure

import com.fsn.nds.DispatchingFlowCollector
import com.fsn.nds.app.modules.dynamicoffers.repository.provider.ErrorHandlingCoroutine
import com.fsn.payments.infrastructure.api.request.OfferRollbackRequest
import com.fsn.payments.model.BasePaymentModel
import kotlinx.coroutines.flow.catch

/**
 * Sends one rollback request built from orderId and offerId, suspending until the resulting flow
 * completes; paymentModel goes only to ErrorHandlingCoroutine.
 */
internal suspend fun offerRollbackAction(
    viewModel: PaymentFailureViewModel,
    orderId: String,
    offerId: String,
    paymentModel: BasePaymentModel<*>
) {
    val request = OfferRollbackRequest(orderId, offerId)
    val rollbackFlow = viewModel.offerRollbackUseCase.repository.rollbackOffer(request)
    rollbackFlow.catch(ErrorHandlingCoroutine(viewModel, paymentModel, null))
        .collect(DispatchingFlowCollector(viewModel, 12))
}
