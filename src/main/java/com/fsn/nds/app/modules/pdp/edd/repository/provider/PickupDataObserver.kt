/*
 * Collects strings that DefaultPincodeStreamFlow derives from the repository's data store, drops
 * consecutive repeats, and sends them through the repository and emptiness filters to an
 * EddLiveDataCollector built with 2.
 */
package com.fsn.nds.app.modules.pdp.edd.repository.provider

import com.fsn.nds.app.modules.pdp.edd.repository.DefaultPincodeStreamFlow
import com.fsn.nds.app.modules.pdp.edd.repository.dataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class PickupDataObserver(private val repository: EddRepository) {

    suspend fun observe() {
        val data = repository.datastore.context.dataStore.data
        // The city check runs afresh for each value, so once a city is stored, later values stop.
        NonEmptyFilteredStringFlow(
            RepositoryFilteredFlow(DefaultPincodeStreamFlow(data).distinctUntilChanged() as Flow<String>, repository)
        ).collect(EddLiveDataCollector(repository, 2))
    }
}
