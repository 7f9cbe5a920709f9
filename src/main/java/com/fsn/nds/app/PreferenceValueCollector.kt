/*
 * Collector that reads the PLP coachmark string from each Preferences snapshot and emits it
 * downstream.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PreferenceValueCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // This is null when the key has never been written.
        val stringValue = value[ProductListSwipeCoachMarkDataStore.plpCoachmarkDataKey]
        downstream.emit(stringValue as T)
    }
}
