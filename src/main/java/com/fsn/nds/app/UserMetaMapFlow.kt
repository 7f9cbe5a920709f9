/*
 * Passes only the time zone string from each preferences snapshot downstream.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserMetaMapFlow(
    val downstream: FlowCollector<String?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Emits null when no time zone has been stored.
        downstream.emit(value[UserMetaDataStore.timeZoneKey])
    }
}
