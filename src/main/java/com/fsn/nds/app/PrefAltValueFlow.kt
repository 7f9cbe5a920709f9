/*
 * Exposes the quickFilterSessionCountKey value as a flow by collecting upstream through a
 * PrefAltValueCollector on each collect call.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrefAltValueFlow(private val upstream: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(flowCollector: FlowCollector<Int>) {
        upstream.collect(PrefAltValueCollector(flowCollector))
    }
}
