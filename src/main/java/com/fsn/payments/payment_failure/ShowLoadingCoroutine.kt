/*
 * Posts LOADING for the view model. PaymentStatusPoller runs it when the status flow starts.
 */
package com.fsn.payments.payment_failure

import com.fsn.payments.viewmodel.model.PaymentLoadingState

class ShowLoadingCoroutine(
    private val viewModel: PaymentFailureViewModel,
) {
    suspend operator fun invoke() {
        PaymentFailureViewModel.emitLoadingState(viewModel, PaymentLoadingState.LOADING)
    }
}
