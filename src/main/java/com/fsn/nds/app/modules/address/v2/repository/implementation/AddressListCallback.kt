/*
 * Turns the shipping-addresses API result into updates on an AddressRepoitory's LiveData. Failures
 * publish a LOADING_FAILED event. Successes publish LOADING_COMPLETE and then either a reordered
 * address list or an empty-state event.
 */
package com.fsn.nds.app.modules.address.v2.repository.implementation

import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.ErrorType
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.ShippingAddressesResponse

class AddressListCallback(val repository: AddressRepoitory) : ApiCallback<ShippingAddressesResponse>() {
    override fun onError(e: ApiError?) {
        // Error code 1010 is retagged as EmptyState before it is attached to the failed loading
        // event.
        if (e != null && e.code == 1010) {
            e.type = ErrorType.EmptyState
        }
        repository.loadingState.value = Event(LoadingState.LOADING_FAILED.withError(e))
    }

    override fun onSuccess(response: ShippingAddressesResponse?) {
        repository.loadingState.value = Event(LoadingState.LOADING_COMPLETE)
        // A null response, a null list and zero entries all take the else branch, which leaves
        // addressList untouched.
        if (response?.addresses?.size ?: 0 > 0) {
            val addresses = response?.addresses as List<ShippingAddress>?
            var addressList = addresses?.filter { !it.isDefaultAddress }?.toMutableList()
            val defaultAddress = addresses?.filter { it.isDefaultAddress }
            if (!defaultAddress.isNullOrEmpty()) {
                // Only the first default is moved to the front. For example, [A, B*, C, D*] with *
                // marking defaults becomes [B, A, C], so any later default is dropped.
                addressList?.add(0, defaultAddress.get(0))
            }
            repository.addressList.value = addressList ?: listOf()
        } else {
            repository.emptyState.value = Event(true)
        }
    }
}
