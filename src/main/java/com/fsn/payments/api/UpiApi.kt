/*
 * Retrofit check of a UPI VPA. The path has no leading slash, so it resolves relative to the base
 * URL's path.
 */
package com.fsn.payments.api

import com.fsn.payments.model.BasePaymentModel
import com.fsn.payments.model.UpiVerifyVpaModel
import retrofit2.http.GET
import retrofit2.http.Query

interface UpiApi {

    @GET("payment/upi/validateVpa/v2")
    suspend fun validateVpa(@Query("customerVpa") vpa: String): BasePaymentModel<UpiVerifyVpaModel?>?

}
