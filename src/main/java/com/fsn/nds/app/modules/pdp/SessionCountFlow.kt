/*
 * Turns a Preferences flow into a nullable session-count flow by collecting upstream through
 * SessionCountCollector.
 */
package com.fsn.nds.app.modules.pdp

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionCountFlow(private val upstream: Flow<Preferences>) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(SessionCountCollector(collector))
    }
}
