/*
 * Presents a Preferences flow as a String? flow; each collection subscribes to the source and maps
 * every snapshot through PreferenceMapCollector.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedPreferenceFlow(private val source: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(PreferenceMapCollector(collector))
    }
}
