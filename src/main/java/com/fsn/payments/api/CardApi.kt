/*
 * Retrofit GET endpoints for card payment lookups. Each entry of the @QueryMap map is sent as a
 * query parameter, and the body is parsed into BasePaymentModel.
 */
package com.fsn.payments.api

import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.CardGetInfoForPaymentCreationResponse
import com.fsn.payments.model.BasePaymentModel
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface CardApi {

    @GET("/payment/info/getInfoForPaymentCreation")
    suspend fun getCardInfoForPaymentCreation(@QueryMap getInfoForPaymentCreationRequest: Map<String, @JvmSuppressWildcards Any>):
            BasePaymentModel<CardGetInfoForPaymentCreationResponse?>?

    @GET("/payment/cardHash/validate/binHash")
    suspend fun validateCardBinHash(@QueryMap validateCardBinHashRequest: Map<String, @JvmSuppressWildcards Any>):
            BasePaymentModel<Any?>?
}
