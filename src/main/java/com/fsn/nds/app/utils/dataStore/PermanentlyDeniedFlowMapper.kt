/*
 * Maps a Preferences flow to the permanently-denied flag through PermanentlyDeniedCollector;
 * isPermanentlyDenied takes its first value and treats null as false.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PermanentlyDeniedFlowMapper(
    private val source: Flow<Preferences>
) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(
            PermanentlyDeniedCollector(collector)
        )
    }
}
