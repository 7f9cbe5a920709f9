/*
 * Gives callers cold Flows for the two CashFree calls. Each flow delegates to a collector helper,
 * which fetches through the repository and turns failures into a failed Result or into null.
 * flowOn runs that fetch on the injected dispatcher. Collecting a flow again repeats the request.
 */
package com.fsn.payments.usecase

import com.evleno.pg_facade.cashfree.model.CashFreePaymentHash
import com.evleno.pg_facade.cashfree.model.CashFreeV2Hash
import com.fsn.payments.repository.CashFreeRepository
import com.fsn.payments.repository.CashFreeRepositoryImpl
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CashFreeUseCase @Inject constructor(
    paymentCashFreeRepository: CashFreeRepositoryImpl,
    defaultDispatcher: CoroutineDispatcher,
) {
    /**
     * Injection supplies the concrete CashFreeRepositoryImpl, which is held here as the
     * CashFreeRepository interface.
     */
    val repository: CashFreeRepository = paymentCashFreeRepository
    /**
     * Only the upstream fetch runs on this dispatcher, and collectors keep their own context.
     */
    val dispatcher: CoroutineDispatcher = defaultDispatcher

    /** The CashFree payment request result for transactionId, fetched on the dispatcher. */
    fun invokeCashFreeResponse(transactionId: String, paymentData: JsonObject): Flow<Result<CashFreeV2Hash>> =
        flow { emitCashFreeResponse(repository, transactionId, paymentData) }.flowOn(dispatcher)

    /** The CashFree payment hash for transactionId (null on failure), fetched on the dispatcher. */
    fun invokeCashFreeHashApi(transactionId: String, queryParams: Map<String, Any>?): Flow<CashFreePaymentHash?> =
        flow { emitCashFreeHash(repository, transactionId, queryParams) }.flowOn(dispatcher)
}
