/*
 * Maps a stream of preferences snapshots to their stored ad id, wrapping each new collector in a
 * GoogleAdIdCollector.
 */
package com.fsn.nds.app.analytics

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GoogleAdIdFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(GoogleAdIdCollector(collector))
    }
}
