/*
 * Maps each preferences snapshot to its share coach-mark count and passes that downstream.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceKeyCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The value is null when the key is unset.
        return downstream.emit(value[ShareCoachMarkKeys.pdpShareCoachmarkCountKey] as T)
    }
}
