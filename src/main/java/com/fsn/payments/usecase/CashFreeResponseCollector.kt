/*
 * Fetches the CashFree payment response and emits it to the collector as a Result. Thrown
 * exceptions and responses with missing data both become a failed Result.
 */
package com.fsn.payments.usecase

import com.fsn.payments.repository.CashFreeRepository
import com.google.gson.JsonObject
import com.evleno.pg_facade.cashfree.model.CashFreeV2Hash
import kotlinx.coroutines.flow.FlowCollector

// Emits the CashFree response as a Result; a response without data counts as a failure
suspend fun FlowCollector<Result<CashFreeV2Hash>>.emitCashFreeResponse(
    paymentCashFreeRepository: CashFreeRepository,
    transactionId: String,
    paymentData: JsonObject,
) = try {
    // If the result is null or is not a CashFreeV2Hash, the cast throws, and the catch below emits
    // that exception as a failure.
    val response = paymentCashFreeRepository.fetchCashFreeResponse(
        transactionId = transactionId,
        paymentRequest = paymentData
    ) as CashFreeV2Hash
    // For example, a response with null data is emitted as a failure whose exception message is
    // "Error".
    if (response.data != null) emit(Result.success(response))
    else emit(Result.failure(Exception("Error")))
} catch (exception: Exception) {
    // The original exception is kept, so collectors can inspect the cause.
    emit(Result.failure(exception))
}
