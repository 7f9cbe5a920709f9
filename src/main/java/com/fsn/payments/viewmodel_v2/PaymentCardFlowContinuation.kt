/*
 * Hands the payment-hash flow for queryMap, along with the limits live data, to collectData.
 */
package com.fsn.payments.viewmodel_v2

class PaymentCardFlowContinuation(private val viewModel: PaymentCardViewModel, private val queryMap: Map<String, Any>) {
    suspend fun continueFlow() {
        viewModel.collectData(viewModel.repository.fetchPaymentHash(queryMap), viewModel.limits)
    }
}
