/*
 * Adapts the cart API callback to a suspended coroutine, resuming it with the cart's address on
 * success or with an exception otherwise.
 */
package com.fsn.nds.app.modules.pdp.edd.repository.provider

import com.fsn.nds.app.modules.address.v2.`object`.AddressData
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CartAddressCallback(private val continuation: Continuation<AddressData>):
    ApiCallback<CartResponse2>(){

    override fun onError(error: ApiError) {
        continuation.resumeWithException(ApiError.ensureNonNull(error).toException())
    }

    override fun onSuccess(response: CartResponse2?) {
        // A null response or a null address goes through onError with an unknown error, so the
        // caller gets an exception instead of a null address.
        response?.getAddressDto()?.let {
            continuation.resume(it)
        } ?: onError(ApiError.unknownError())
    }

}
