/*
 * Declares the CashFree calls as suspend functions that return untyped results, which callers must
 * cast.
 */
package com.fsn.payments.repository

import com.google.gson.JsonObject

interface CashFreeRepository {

    suspend fun fetchCashFreeResponse(
        transactionId: String,
        paymentRequest: JsonObject,
    ): Any?

    suspend fun fetchCashFreeHash(
        transactionId: String,
        queryParams: Map<String, Any>?,
    ): Any?
}
