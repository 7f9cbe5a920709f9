/*
 * A Long flow over a preferences upstream: collecting it wraps the collector in
 * LastShownTimePdpCollector, so each snapshot yields the last-shown PDP time.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastShownTimePdpFlow(val upstream: Flow<Preferences>): Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(LastShownTimePdpCollector(collector))
    }
}
