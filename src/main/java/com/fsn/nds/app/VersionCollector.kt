/*
 * Maps each preferences snapshot to its stored version number, or null when unset, and passes it
 * downstream.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class VersionCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        return downstream.emit(value[UserMetaDataStore.versionKey] as T)
    }
}
