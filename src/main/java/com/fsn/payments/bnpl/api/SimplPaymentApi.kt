/*
 * Declares Retrofit GET calls for Simpl eligibility checks, account unlinking and relinking; each
 * argument becomes a query parameter, and each call suspends until its wrapped, nullable response
 * arrives.
 */
package com.fsn.payments.bnpl.api

import com.fsn.payments.bnpl.model.CheckEligibilityModel
import com.fsn.payments.model.BasePaymentModel
import retrofit2.http.GET
import retrofit2.http.Query

internal interface SimplPaymentApi {

    /**
     * Takes the same query parameters and returns the same type as relink, so callers can handle
     * both replies alike.
     */
    @GET("payment/simpl/checkEligibility")
    suspend fun checkEligibility(
        @Query("amount") totalAmount: String,
        @Query("phone") phoneNum: String,
        @Query("email") email: String
    ): BasePaymentModel<CheckEligibilityModel>?

    @GET("payment/simpl/unlinkSimplAccount")
    suspend fun unlinkSimplAccount(
        @Query("phone") phoneNum: String
    ): BasePaymentModel<Boolean>?


    @GET("payment/simpl/relink")
    suspend fun relink(
        @Query("amount") totalAmount: String,
        @Query("phone") phoneNum: String,
        @Query("email") email: String
    ): BasePaymentModel<CheckEligibilityModel>?

}
