/*
 * Reads the action key from each Preferences snapshot and sends it downstream, passing null
 * through when the key was never set.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ActionKeyCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        downstream.emit(
            value[PushOptInDataStore.actionKey]
        )
    }
}
