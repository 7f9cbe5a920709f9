/*
 * Forwards cart API results to a local cartSyncCallback reference. On error it first resets the
 * error's requestCode to 0, which changes the ApiError object itself.
 */
package com.fsn.nds.app.modules.address.v2.repository.implementation

import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.CartResponse

class CartResponseCallback : ApiCallback<CartResponse>() {
    override fun onError(e: ApiError?) {
        // cartSyncCallback is never assigned, so the call below does nothing.
        val cartSyncCallback: ApiCallback<CartResponse>? = null
        e?.requestCode = 0
        cartSyncCallback?.onError(e)
    }

    override fun onSuccess(response: CartResponse?) {
        val cartSyncCallback: ApiCallback<CartResponse>? = null
        cartSyncCallback?.onSuccess(response)
    }
}
