/*
 * A Flow that maps each preferences snapshot to the stored time zone, using UserMetaMapFlow.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoredTimeZoneSource(
    val upstream: Flow<Preferences>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(UserMetaMapFlow(collector))
    }
}
