package com.fsn.nds.app.modules.pdp.edd.repository.provider

import kotlinx.coroutines.flow.FlowCollector

internal class RepositoryFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val repository: EddRepository
) : FlowCollector<T> {

    /**
     * The stored value is re-read for every emission, so filtering follows its latest state.
     */
    override suspend fun emit(value: T) {
        // Forwards values only while the repository's stored value is null or empty.
        if (repository.datastore.getCityStream().isNullOrEmpty()) {
            downstream.emit(value)
        }
    }
}
