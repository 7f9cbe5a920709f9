/*
 * Forwards each Preferences snapshot downstream as its session count, sending 0 when the key is
 * absent.
 */
package com.fsn.nds.app.modules.pdp

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SessionCountFlowableCollector(private val downstream: FlowCollector<Int>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[SessionCountStore.SESSION_COUNT_KEY] ?: 0)
    }
}
