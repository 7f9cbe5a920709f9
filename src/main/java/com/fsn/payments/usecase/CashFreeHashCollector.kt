package com.fsn.payments.usecase

import com.fsn.payments.repository.CashFreeRepository
import com.evleno.pg_facade.cashfree.model.CashFreePaymentHash
import kotlinx.coroutines.flow.FlowCollector

// Emits the CashFree payment hash, or null if fetching or emitting it fails
suspend fun FlowCollector<CashFreePaymentHash?>.emitCashFreeHash(
    paymentCashFreeRepository: CashFreeRepository,
    transactionId: String,
    queryParams: Map<String, Any>?,
) = try {
    // Any other response type fails this cast, and the catch below then emits null instead.
    val hash = paymentCashFreeRepository.fetchCashFreeHash(
        transactionId = transactionId,
        queryParams = queryParams
    ) as CashFreePaymentHash

    emit(hash)
} catch (exception: Exception) {
    emit(null)
}
