/*
 * Collects the strings that PincodeStream derives from the repository's data store, drops
 * consecutive repeats and then empty values, and passes each remaining value to an
 * EddLiveDataCollector built with the repository and 1.
 */
package com.fsn.nds.app.modules.pdp.edd.repository.provider

import com.fsn.nds.app.modules.pdp.edd.repository.PincodeStream
import com.fsn.nds.app.modules.pdp.edd.repository.dataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class DeliveryDataObserver(private val repository: EddRepository) {

    suspend fun observe() {
        val data = repository.datastore.context.dataStore.data
        NonBlankStringFlow(PincodeStream(data).distinctUntilChanged() as Flow<String>)
            .collect(EddLiveDataCollector(repository, 1))
    }
}
