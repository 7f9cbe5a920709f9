/*
 * A Flow that maps each preferences snapshot to the SessionCountStore session count, using
 * SessionCountMapCollector.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionCountFlow(
    val upstream: Flow<Preferences>
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(SessionCountMapCollector(collector))
    }
}
