/*
 * Collector that maps each Preferences snapshot to its value under
 * PushOptInDataStore.lastShownTimePdpKey, or null when unset, and forwards it downstream.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LastShownTimePdpCollector(val downstream: FlowCollector<Long?>):
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[PushOptInDataStore.lastShownTimePdpKey])
    }
}
