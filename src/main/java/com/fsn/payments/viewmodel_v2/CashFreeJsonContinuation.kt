/*
 * Serves as the launch block for the JSON-body CashFree hash call. It collects the use case's
 * response flow into a PaymentCashFreeCollector built with 1.
 */
package com.fsn.payments.viewmodel_v2

import kotlinx.coroutines.CoroutineScope

import com.google.gson.JsonObject

class CashFreeJsonContinuation(private val viewModel: PaymentCashFreeViewModel, private val url: String, private val jsonObject: JsonObject) : suspend (CoroutineScope) -> Unit {
    /**
     * Being a suspend function type lets launch take an instance directly; the scope is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) = continueFlow()

    suspend fun continueFlow() {
        val useCase = viewModel.useCase
        useCase.invokeCashFreeResponse(url, jsonObject)
            .collect(PaymentCashFreeCollector(viewModel, 1))
    }
}
