/*
 * Passes each snapshot's SessionCountStore session count downstream, or null when the key is
 * absent.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SessionCountMapCollector(
    val downstream: FlowCollector<Int?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[SessionCountStore.sessionCountKey])
    }
}
