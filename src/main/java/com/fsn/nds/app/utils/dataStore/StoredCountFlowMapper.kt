/*
 * Turns a Preferences flow into a flow of the stored count by collecting it through
 * StoredCountCollector, so each snapshot yields one value.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoredCountFlowMapper(
    private val source: Flow<Preferences>
) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        source.collect(
            StoredCountCollector(collector)
        )
    }
}
