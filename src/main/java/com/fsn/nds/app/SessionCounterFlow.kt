/*
 * A Flow of non-null session counts that wraps the upstream preferences with
 * SessionCounterCollector.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionCounterFlow(
    val upstream: Flow<Preferences>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(SessionCounterCollector(collector))
    }
}
