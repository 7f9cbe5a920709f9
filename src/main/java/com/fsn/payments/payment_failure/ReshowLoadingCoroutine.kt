/*
 * Posts LOADING for the view model. startOrderCountdown uses it to show the loader as the
 * countdown starts.
 */
package com.fsn.payments.payment_failure

import com.fsn.payments.viewmodel.model.PaymentLoadingState

class ReshowLoadingCoroutine(
    private val viewModel: PaymentFailureViewModel,
) {
    suspend operator fun invoke() {
        PaymentFailureViewModel.emitLoadingState(viewModel, PaymentLoadingState.LOADING)
    }
}
