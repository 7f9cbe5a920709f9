package com.fsn.nds.app.modules.cart.v3.edd

import com.fsn.nds.app.modules.pdp.edd.repository.provider.EddRepository

/**
 * Prefetches delivery estimates for the stored pincode: the serviceability call for it is made ahead
 * of the cart's EDD widgets. A missing pincode fetches nothing; a failed call is ignored.
 */
class EddPrefetchCoroutine(private val repository: EddRepository) {
    suspend operator fun invoke() {
        val pincode = repository.datastore.getPincodeStream()
        if (!pincode.isNullOrEmpty()) {
            runCatching { repository.fetchDefaultPincode(pincode) }
        }
    }
}
