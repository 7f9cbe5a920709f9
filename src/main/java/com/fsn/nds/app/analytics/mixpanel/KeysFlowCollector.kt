/*
 * Converts each Preferences snapshot into the names of all its stored keys and emits them
 * downstream.
 */
package com.fsn.nds.app.analytics.mixpanel

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class KeysFlowCollector(private val downstream: FlowCollector<List<String>>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Emits on every snapshot, even if names are unchanged; an empty store yields an empty
        // list.
        downstream.emit(
            value = value.asMap().keys.map { it.name }
        )
    }
}
