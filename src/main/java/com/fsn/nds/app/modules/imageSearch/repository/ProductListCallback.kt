/*
 * Bridges an ApiCallback to a suspended coroutine. A non-null response resumes it with
 * State.Result, while a null response or an API error resumes it by throwing the exception from
 * toException.
 */
package com.fsn.nds.app.modules.imageSearch.repository

import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.State
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.ProductListResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ProductListCallback(private val continuation: CancellableContinuation<State<ProductListResponse>>) :
    ApiCallback<ProductListResponse?>() {
    override fun onSuccess(productListResponse: ProductListResponse?) {
        if (productListResponse != null) {
            continuation.resume(State.Result(productListResponse))
        } else {
            // A successful call with no body goes down the error path with a fresh ApiError, so
            // callers only ever receive a non-null response.
            onError(ApiError())
        }
    }

    override fun onError(apiError: ApiError?) {
        continuation.resumeWithException(ApiError.ensureNonNull(apiError).toException())
    }
}
