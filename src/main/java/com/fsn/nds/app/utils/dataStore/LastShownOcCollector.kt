/*
 * Passes each Preferences snapshot downstream as the Long stored under lastShownTimeOcKey, or null
 * when that key is absent.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LastShownOcCollector(private val downstream: FlowCollector<Long?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[PushOptInDataStore.lastShownTimeOcKey])
    }
}
