/*
 * Ignores the scroll delta it receives and emits the tracker's current snapped adapter position
 * instead, which is -1 when no view is snapped.
 */
package com.fsn.nds.app.widgets.pageindicator

import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(
    private val downstream: FlowCollector<Int>,
    private val tracker: SnapPageTracker
) : FlowCollector<SnapPageTracker.ScrollPosition> {
    override suspend fun emit(value: SnapPageTracker.ScrollPosition) {
        downstream.emit(tracker.findSnappedPosition())
    }
}
