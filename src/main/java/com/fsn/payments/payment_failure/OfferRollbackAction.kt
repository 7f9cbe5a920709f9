package com.fsn.payments.payment_failure

import com.fsn.nds.DispatchingFlowCollector
import com.fsn.payments.infrastructure.api.request.OfferRollbackRequest
import com.fsn.payments.model.BasePaymentModel
import com.fsn.payments.viewmodel.model.LoadingState2
import kotlinx.coroutines.flow.catch

/**
 * Sends one rollback request built from orderId and offerId, suspending until the resulting flow
 * completes; paymentModel is used only when the rollback fails: then it goes to pendingState
 * flagged false, as on the path without rollback, and loading completes.
 */
internal suspend fun offerRollbackAction(
    viewModel: PaymentFailureViewModel,
    orderId: String,
    offerId: String,
    paymentModel: BasePaymentModel<*>
) {
    val request = OfferRollbackRequest(orderId, offerId)
    val rollbackFlow = viewModel.offerRollbackUseCase.repository.rollbackOffer(request)
    rollbackFlow.catch {
        viewModel.pendingState.postValue(Pair(paymentModel, false))
        PaymentFailureViewModel.emitLoadingState(viewModel, LoadingState2.LOADING_COMPLETED)
    }
        .collect(DispatchingFlowCollector(viewModel, 12))
}
