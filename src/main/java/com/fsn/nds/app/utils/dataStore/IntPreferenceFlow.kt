/*
 * Turns a Preferences flow into an Int? flow: each collection wraps the downstream collector in an
 * IsShownCollector and collects the source through it.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntPreferenceFlow(private val source: Flow<Preferences>) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        source.collect(IsShownCollector(collector))
    }
}
