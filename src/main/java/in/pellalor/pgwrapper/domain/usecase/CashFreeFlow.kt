/*
 * Posts a JSON body under a request id through the API repository and emits the response as a
 * CashFreeV2Hash.
 */
package `in`.pellalor.pgwrapper.domain.usecase

import com.google.gson.JsonObject
import com.evleno.pg_facade.cashfree.model.CashFreeV2Hash
import kotlinx.coroutines.flow.FlowCollector

class CashFreeFlow(
    private val deps: CashFreeDeps,
    private val requestId: String,
    private val gson: JsonObject
) {
    suspend fun collect(collector: FlowCollector<CashFreeV2Hash?>) {
        try {
            val resp = deps.repository.postJson(requestId, gson)
            // A null response passes through as null; a response of any other type fails the cast
            // and also ends in null.
            collector.emit(resp as CashFreeV2Hash?)
        } catch (e: Exception) {
            collector.emit(null)
        }
    }
}
