package com.fsn.payments.payment_failure

import com.fsn.payments.viewmodel.model.LoadingState2

internal class ViewStateUpdater(
    private val viewModel: PaymentFailureViewModel,
    private val loading: Boolean,
    private val loadingState: LoadingState2
) {
    operator fun invoke() {
        // Passes both values to setState unchanged in a single call.
        viewModel.setState(loading, loadingState)
    }
}
