/*
 * A cold Flow that maps each preferences snapshot to the PDP share coach-mark count, using
 * PdpShareCountMapCollector.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PdpShareCountFlow(
    val upstream: Flow<Preferences>
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(PdpShareCountMapCollector(collector))
    }
}
