/*
 * Turns a Preferences flow into an Int? flow by collecting upstream through a VersionCollector
 * wrapped around the caller's collector.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectWrapper(private val upstream: Flow<Preferences>) : Flow<Int?> {
    override suspend fun collect(flowCollector: FlowCollector<Int?>) {
        upstream.collect(VersionCollector(flowCollector))
    }
}
