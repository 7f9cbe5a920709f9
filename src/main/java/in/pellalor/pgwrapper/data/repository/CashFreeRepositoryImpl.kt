/*
 * Implements ApiRepository by forwarding postJson to CashFreeApiClient.
 */
package `in`.pellalor.pgwrapper.data.repository

import com.google.gson.JsonObject
import com.evleno.pg_facade.cashfree.model.CashFreeV2Hash
import `in`.pellalor.pgwrapper.data.datasource.CashFreeApiClient
import `in`.pellalor.pgwrapper.domain.repo.ApiRepository

class CashFreeRepositoryImpl(private val cashFreeApiClient: CashFreeApiClient): ApiRepository {
    /**
     * The interface allows null, but this method returns the client's non-null result or lets the
     * client's exception propagate.
     */
    override suspend fun postJson(url: String, jsonObject: JsonObject): CashFreeV2Hash? {
        return cashFreeApiClient.postJson(url, jsonObject)
    }
}
