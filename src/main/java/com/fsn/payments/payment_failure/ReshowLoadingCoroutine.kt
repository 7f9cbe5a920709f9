package com.fsn.payments.payment_failure

import com.fsn.payments.viewmodel.model.LoadingState2

class ReshowLoadingCoroutine(
    private val viewModel: PaymentFailureViewModel,
) {
    /**
     * Emits LOADING again on Main when the order countdown starts.
     */
    suspend operator fun invoke() {
        PaymentFailureViewModel.emitLoadingState(viewModel, LoadingState2.LOADING)
    }
}
