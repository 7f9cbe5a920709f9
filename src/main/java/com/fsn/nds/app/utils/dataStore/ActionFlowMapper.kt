/*
 * Turns a Preferences flow into a flow of the action string by wrapping each collector in
 * ActionKeyCollector, so every snapshot yields one value.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionFlowMapper(
    private val source: Flow<Preferences>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(
            ActionKeyCollector(collector)
        )
    }
}
