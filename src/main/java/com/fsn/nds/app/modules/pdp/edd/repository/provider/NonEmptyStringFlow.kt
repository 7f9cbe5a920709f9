/*
 * Wraps a nullable string flow so collectors receive only non-empty values, passing each emission
 * through NonEmptyStringCollector.
 */
package com.fsn.nds.app.modules.pdp.edd.repository.provider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyStringFlow(private val source: Flow<String?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(NonEmptyStringCollector(collector))
        return
    }
}
