/*
 * Implements the repository by calling the Retrofit client, converting its response to an
 * ApiResult and publishing that result on a shared channel. ApiErrorHandler turns failures into
 * error results.
 */
package com.fsn.payments.expressCheckout.quickPay.domain.repo

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toApiResult
import com.fsn.nykaa.nykaa_networking.util.ApiErrorHandler
import com.fsn.nykaa.nykaa_networking.util.ApiResultChannels
import com.fsn.payments.expressCheckout.quickPay.data.ExpressCheckoutApiData
import com.fsn.payments.expressCheckout.quickPay.domain.model.ExpressCheckoutApiClient
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class ExpressCheckoutRepoImpl @Inject constructor(
    private val client: ExpressCheckoutApiClient
) :
    ExpressCheckoutRepo {
    override suspend fun getExpressCheckout(
        body: HashMap<String, Any>,
        headers: Map<String, String>
    ): ApiResult<ExpressCheckoutApiData> {
        // Exceptions from the call, other than cancellation, become an error ApiResult here, so
        // callers never see them thrown.
        val response  = try {
            client.getExpressCheckout(body = body, headers = headers)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed call returns here, so nothing is published to ResultChannel for it.
            return ApiErrorHandler.handleException(e)
        }
        return try {
            // Publishing happens before the result is returned, so listeners receive it before the
            // caller does.
            val result = response.toApiResult()

            // Broadcast the result to listeners of API results
            ApiResultChannels.ResultChannel.publish(result)
            result

        } catch (e: Exception) {
            ApiErrorHandler.handleException(e)
        }
    }

}
