/*
 * Retrofit POST calls where each caller supplies the full address through @Url, so the annotations
 * carry no path. One sends a JSON object and the other sends a map body.
 */
package com.fsn.payments.api

import com.google.gson.JsonObject
import com.evleno.pg_facade.cashfree.model.CashFreePaymentHash
import com.evleno.pg_facade.cashfree.model.CashFreeV2Hash
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface CashFreeApi {

    @POST
    suspend fun postPaymentRequest(@Url url: String, @Body params: JsonObject): CashFreeV2Hash?

    @POST
    suspend fun postPaymentHash(@Url url: String, @Body params: Map<String, @JvmSuppressWildcards Any>?): CashFreePaymentHash?

}
