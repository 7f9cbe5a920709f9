/*
 * Adapts a pincode serviceability API callback to a suspended coroutine, resuming the waiting
 * caller with the response on success or with the error converted to an exception.
 */
package com.fsn.nds.app.modules.pdp.edd.repository.provider

import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.PincodeServiceabilityResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DeliveryResponseCallback(private val continuation: Continuation<PincodeServiceabilityResponse>) :
    ApiCallback<PincodeServiceabilityResponse>() {

    override fun onError(error: ApiError) {
        continuation.resumeWithException(ApiError.ensureNonNull(error).toException())
    }

    override fun onSuccess(response: PincodeServiceabilityResponse?) {
        // A null body is treated as a failure and goes through onError with an unknown error, so
        // the caller never receives null.
        response?.let { continuation.resume(it) } ?: onError(ApiError.unknownError())
    }
}
