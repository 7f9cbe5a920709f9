package com.fsn.payments.payment_failure

import com.fsn.nds.DispatchingFlowCollector
import com.fsn.payments.infrastructure.api.request.OfferRollbackRequest
import com.fsn.payments.model.BasePaymentModel
import com.fsn.payments.viewmodel.model.PaymentLoadingState
import kotlinx.coroutines.flow.onCompletion

/**
 * Sends one rollback request built from orderId and offerId, suspending until the resulting flow
 * completes; once it has, paymentModel (the pending order) goes to pendingState flagged true, so
 * the page handles it without starting another countdown, and loading completes.
 */
internal suspend fun offerRollbackAction(
    viewModel: PaymentFailureViewModel,
    orderId: String,
    offerId: String,
    paymentModel: BasePaymentModel<*>
) {
    val request = OfferRollbackRequest(orderId, offerId)
    val rollbackFlow = viewModel.offerRollbackUseCase.repository.rollbackOffer(request)
    rollbackFlow.onCompletion {
        viewModel.pendingState.postValue(Pair(paymentModel, true))
        PaymentFailureViewModel.emitLoadingState(viewModel, PaymentLoadingState.LOADING_COMPLETED)
    }
        .collect(DispatchingFlowCollector(viewModel, 12))
}
