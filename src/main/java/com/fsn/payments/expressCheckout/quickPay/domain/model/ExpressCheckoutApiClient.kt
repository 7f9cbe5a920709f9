/*
 * Declares the Retrofit endpoint that POSTs the express checkout request map with caller-supplied
 * headers and returns the parsed body inside a BaseResponse.
 */
package com.fsn.payments.expressCheckout.quickPay.domain.model

import com.fsn.nykaa.nykaa_networking.adapter.ApiCallAdapter
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import com.fsn.payments.expressCheckout.networking.ExpressCheckoutNetworkConstant
import com.fsn.payments.expressCheckout.quickPay.data.ExpressCheckoutApiData
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface ExpressCheckoutApiClient {
    @ApiCallAdapter
    @POST
    suspend fun getExpressCheckout(
        @Url url: String = ExpressCheckoutNetworkConstant.expressCheckoutURL,
        @Body body: java.util.HashMap<String, Any>,
        @HeaderMap headers: Map<String, String>
    )
            : BaseResponse<ExpressCheckoutApiData>
}
