/*
 * Wraps a flow of nullable ints and re-emits each value as it is collected, replacing null with
 * zero.
 */
package com.fsn.nds.app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntFlowMapper(
    private val upstream: Flow<Int?>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect {
            collector.emit(it ?: 0)
        }
    }
}
