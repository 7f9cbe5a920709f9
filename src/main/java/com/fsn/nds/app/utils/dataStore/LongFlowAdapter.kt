/*
 * Turns a preferences flow into a Flow<Long?> by collecting the upstream with a
 * LastShownOcCollector that wraps the given collector.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongFlowAdapter(val upstream: Flow<Preferences>): Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(LastShownOcCollector(collector))
    }
}
