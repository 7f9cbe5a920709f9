/*
 * Sends the permanently-denied flag from each snapshot downstream, leaving null when unset so
 * callers such as isPermanentlyDenied choose the default.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PermanentlyDeniedCollector(
    private val downstream: FlowCollector<Boolean?>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        downstream.emit(
            value[PushOptInDataStore.isPermissionPermanentlyDeniedKey]
        )
    }
}
