/*
 * Collects the hash-details flow for params into the view model's result.
 */
package com.fsn.payments.viewmodel_v2

class PaymentCardRequestContinuation(
    private val viewModel: PaymentCardViewModel,
    private val params: Map<String, Any>,
    private val key: String,
) {
        suspend fun continueFlow() {
            viewModel.repository.fetchPaymentHashDetails(params).collect {
                // A null emission posts key in its place.
                viewModel.result.postValue(it ?: key)
            }
    }
}
