/*
 * Exposes a cold Flow that turns every upstream Preferences snapshot into its list of key names
 * through KeysFlowCollector.
 */
package com.fsn.nds.app.analytics.mixpanel

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class KeysFlow(private val upstream: Flow<Preferences>) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(KeysFlowCollector(collector))
    }
}
