/*
 * Turns a flow of scroll events into a flow of snapped positions by collecting the upstream
 * through a MappingCollector bound to the given tracker.
 */
package com.fsn.nds.app.widgets.pageindicator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PositionMappingFlow(
    private val upstream: Flow<SnapPageTracker.ScrollPosition>,
    private val tracker: SnapPageTracker
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream
            .collect(MappingCollector(collector, tracker))
    }
}
