/*
 * Wraps one setState call on the view model with a fixed loading flag and state, run when invoked.
 */
package com.fsn.payments.payment_failure

import com.fsn.payments.viewmodel.model.PaymentLoadingState

internal class ViewStateUpdater(
    private val viewModel: PaymentFailureViewModel,
    private val loading: Boolean,
    private val loadingState: PaymentLoadingState
) {
    operator fun invoke() {
        viewModel.setState(loading, loadingState)
    }
}
