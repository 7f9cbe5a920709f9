/*
 * Turns a Preferences flow into a Long? flow by collecting it through LastShownHomeCollector, so
 * every emission is the lastShownTimeHomeKey value or null.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongPreferenceFlow(private val source: Flow<Preferences>) : Flow<Long?> {

    override suspend fun collect(collector: FlowCollector<Long?>) {
        source.collect(LastShownHomeCollector(collector))
    }
}
