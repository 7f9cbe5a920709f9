/*
 * Posts a Gson JsonObject to a URL the caller picks on each call and parses the reply as
 * CashFreeV2Hash.
 */
package `in`.pellalor.pgwrapper.data.datasource

import com.google.gson.JsonObject
import com.evleno.pg_facade.cashfree.model.CashFreeV2Hash
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface CashFreeApiClient {
    @POST
    suspend fun postJson(@Url url: String, @Body jsonObject: JsonObject):CashFreeV2Hash

}
