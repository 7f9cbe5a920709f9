/*
 * Wraps a string flow so that each value reaches the collector only if the repository's city
 * stream is null or empty when it arrives.
 */
package com.fsn.nds.app.modules.pdp.edd.repository.provider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RepositoryFilteredFlow(
    private val source: Flow<String>,
    private val repository: EddRepository
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(RepositoryFilterCollector(collector, repository))
    }
}
