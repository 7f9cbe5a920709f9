/*
 * Passes each snapshot's SessionCounter session count downstream and uses 0 for an absent key.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SessionCounterCollector(
    val downstream: FlowCollector<Int>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // For example, empty preferences make this emit 0, so downstream never sees null.
        downstream.emit(value[SessionCounter.sessionCountKey] ?: 0)
    }
}
