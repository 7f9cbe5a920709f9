/*
 * Collector that forwards, for each Preferences snapshot, the value stored under
 * PushOptInDataStore.interactionLocationKey, or null when unset.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TrackingKeysCollector(val downstream: FlowCollector<String?>):
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[PushOptInDataStore.interactionLocationKey])
    }
}
