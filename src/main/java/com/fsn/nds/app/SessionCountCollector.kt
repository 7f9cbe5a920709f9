/*
 * Forwards each Preferences snapshot downstream as its SessionCounter.sessionCountKey value,
 * emitting null whenever the key is unset.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SessionCountCollector(private val downstream: FlowCollector<Int?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[SessionCounter.sessionCountKey])
    }
}
