/*
 * Turns a Preferences flow into a session-count flow by collecting upstream through
 * SessionCountFlowableCollector, so missing counts arrive as 0.
 */
package com.fsn.nds.app.modules.pdp

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionCountFlowable(private val upstream: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(SessionCountFlowableCollector(collector))
    }
}
