/*
 * A String flow over a preferences upstream: collecting it wraps the collector in
 * TrackingKeysCollector, so every snapshot yields the interaction location value.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrackingKeysFlow(private val upstream: Flow<Preferences>): Flow< String?> {
    override suspend fun collect(collector: FlowCollector< String?>) {
        upstream.collect(TrackingKeysCollector(collector))
    }
}
