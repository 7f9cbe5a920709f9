/*
 * Sends the value stored under CountPreferences.storedCountKey from each snapshot downstream,
 * emitting null while the key is unset.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class StoredCountCollector(
    private val downstream: FlowCollector<Int?>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        downstream.emit(
            value[CountPreferences.storedCountKey]
        )
    }
}
