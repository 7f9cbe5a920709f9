package com.fsn.payments.payment_failure

import com.fsn.payments.viewmodel.model.LoadingState

internal fun viewStateUpdater(
    viewModel: PaymentFailureViewModel,
    loading: Boolean,
    loadingState: LoadingState
) {
    // Passes both values to setState unchanged in a single call.
    viewModel.setState(loading, loadingState)
}
