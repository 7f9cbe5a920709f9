/*
 * Declares the Retrofit endpoint that posts an eligibility request as the JSON body and suspends
 * until the wrapped eligibility response arrives.
 */
package com.fsn.payments.credpay.api

import com.fsn.payments.credpay.model.CredPayEligibilityModelRequest
import com.fsn.payments.credpay.model.CredPayEligibilityModelResponse
import com.fsn.payments.model.BasePaymentModel
import retrofit2.http.Body
import retrofit2.http.POST

interface CredPayApiService {
    @POST("payment/cred/checkEligibility")
    suspend fun checkEligibility(
        @Body eligibilityRequest: CredPayEligibilityModelRequest
    ): BasePaymentModel<CredPayEligibilityModelResponse>
}
