package com.fsn.nds.app.modules.pdp.edd.repository.provider

import com.fsn.nds.app.modules.pdp.edd.repository.DefaultPincodeStreamFlow
import com.fsn.nds.app.modules.pdp.edd.repository.dataStore

class PickupDataObserver(private val repository: EddRepository) {

    suspend fun observe() {
        val data = repository.datastore.context.dataStore.data
        // A value reaches RepositoryCollector with 2 only if it is non-empty and the city stream
        // is still null or empty.
        NonEmptyStringFlow2(
            RepositoryFilteredFlow(kotlinx.coroutines.flow.l.d(DefaultPincodeStreamFlow(data)), repository)
        ).collect(RepositoryCollector(repository, 2))
    }
}
