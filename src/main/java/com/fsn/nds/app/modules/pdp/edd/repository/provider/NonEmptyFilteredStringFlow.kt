/*
 * Puts the empty-string filter over a RepositoryFilteredFlow, so values pass the repository check
 * first and the emptiness check second.
 */
package com.fsn.nds.app.modules.pdp.edd.repository.provider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyFilteredStringFlow(
    private val source: RepositoryFilteredFlow,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(GenericNonEmptyStringCollector(collector))
    }
}
