/*
 * Sends the is_shown count from each Preferences snapshot downstream, using 0 when unset, so
 * downstream never receives null.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsShownCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {

        val shownValue =
            value[PushOptInDataStore.isShownKey] ?: 0

        downstream.emit(shownValue)
    }
}
