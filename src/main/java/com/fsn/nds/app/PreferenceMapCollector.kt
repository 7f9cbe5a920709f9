/*
 * Forwards each Preferences snapshot downstream as its UserMetaDataStore.originKey value, emitting
 * null when that key is absent.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PreferenceMapCollector(private val downstream: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[UserMetaDataStore.originKey])
    }
}
