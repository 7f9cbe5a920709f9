/*
 * Turns a Preferences flow into a flow of persona search strings by collecting through
 * StringPrefCollector.
 */
package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

class StringFlowBridge(private val source: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<String>) {
        source.collect(StringPrefCollector(collector))
    }
}
