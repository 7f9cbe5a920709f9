/*
 * Serves as the launch block for the query-map CashFree hash call. It collects the use case's hash
 * flow into a PaymentCashFreeCollector built with 0.
 */
package com.fsn.payments.viewmodel_v2

import kotlinx.coroutines.CoroutineScope

class CashFreeUrlContinuation(
    private val viewModel: PaymentCashFreeViewModel,
    private val url: String,
    private val queryMap: Map<String, Any>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Being a suspend function type lets launch take an instance directly; the scope is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) = continueFlow()

    suspend fun continueFlow() {
        val useCase = viewModel.useCase
        useCase.invokeCashFreeHashApi(url, queryMap)
            .collect(PaymentCashFreeCollector(viewModel, 0))
    }
}
