/*
 * Adapts a shipping-addresses API callback to a suspended coroutine, resuming with the address
 * list reordered so entries matching addressId come last, or with an exception when the call fails
 * or the addresses are null.
 */
package com.fsn.nds.app.modules.pdp.edd.repository.provider

import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.ShippingAddressesResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ShippingAddressesCallback(private val continuation: Continuation<List<ShippingAddress>>,private val addressId : String?) :
    ApiCallback<ShippingAddressesResponse>() {
    override fun onError(error: ApiError) {
        continuation.resumeWithException(ApiError.ensureNonNull(error).toException())
    }

    override fun onSuccess(response: ShippingAddressesResponse?) {
        (response?.addresses as ArrayList<ShippingAddress>?)?.let {
            val addresses: MutableList<ShippingAddress> = mutableListOf()
            var defaultAddresses: List<ShippingAddress> = listOf()

            // This is a stable partition: ids [a, b, c] with addressId b give [a, c, b], and a
            // null addressId matches only entries whose id is null.
            it.forEach { addressData ->
                if (addressData.addressId == addressId) {
                    defaultAddresses += addressData
                } else {
                    addresses += addressData
                }
            }
            // Appending the matched group after the loop is what moves those entries to the end,
            // and each group keeps its original order.
            addresses += defaultAddresses

            continuation.resume(addresses)
            return
        } ?: onError(ApiError.unknownError())
    }

}
