/*
 * Turns a serviceability API callback into a coroutine result, resuming the suspended caller with
 * the response or with the API error converted to an exception.
 */
package com.fsn.nds.app.modules.pdp.edd.repository.provider

import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.ServiceabilityResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DeliveryInfoCallback(private val continuation: Continuation<ServiceabilityResponse>) :
    ApiCallback<ServiceabilityResponse>() {

    override fun onError(error: ApiError) {
        continuation.resumeWithException(ApiError.ensureNonNull(error).toException())
    }

    override fun onSuccess(response: ServiceabilityResponse?) {
        // A null response becomes an unknown-error exception through onError instead of resuming
        // with a null value.
        response?.let { continuation.resume(it) } ?: onError(ApiError.unknownError())
    }
}
