/*
 * Wraps an Int flow so that collecting it routes every value through a FilteringCollector, which
 * drops anything not above -1.
 */
package com.fsn.nds.app.widgets.pageindicator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredPositionFlow(
    private val upstream: Flow<Int>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(FilteringCollector(collector))
    }
}
