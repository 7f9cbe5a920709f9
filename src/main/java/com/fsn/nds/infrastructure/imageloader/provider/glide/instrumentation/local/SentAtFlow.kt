/*
 * Wraps the DataStore's Preferences flow so that collecting it yields the sentAt timestamp of each
 * snapshot, through SentAtCollector.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SentAtFlow(private val upstream: Flow<Preferences>) : Flow<Long?> {

    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(SentAtCollector(collector))
    }
}
