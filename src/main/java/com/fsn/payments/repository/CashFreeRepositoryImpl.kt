/*
 * Forwards each CashFree call directly to CashFreeApi as a suspending call and returns its result
 * unchanged.
 */
package com.fsn.payments.repository

import com.fsn.payments.api.CashFreeApi
import com.fsn.payments.base.FlowLauncher
import com.google.gson.JsonObject

/**
 * Unlike the other repositories here, neither method wraps its call in buildFlow.
 */
class CashFreeRepositoryImpl(private val apiService: CashFreeApi) : FlowLauncher(), CashFreeRepository {

    override suspend fun fetchCashFreeResponse(transactionId: String, paymentRequest: JsonObject) =
        apiService.postPaymentRequest(transactionId, paymentRequest)

    override suspend fun fetchCashFreeHash(transactionId: String, queryParams: Map<String, Any>?) =
        apiService.postPaymentHash(transactionId, queryParams)
}
