/*
 * Wraps a string flow so that, on collection, each value goes through NonBlankStringCollector and
 * empty strings are dropped.
 */
package com.fsn.nds.app.modules.pdp.edd.repository.provider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonBlankStringFlow(
    private val source: Flow<String>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(NonBlankStringCollector(collector))
    }
}
