/*
 * A Flow that, on each collect, collects the upstream preferences through BgUrlCollector and
 * passes what it emits on to the given collector.
 */
package com.fsn.nds.app.splash

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms raw [Preferences] flow into a [String?] flow.
 */
internal class StoredIdFlowAdapter(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(BgUrlCollector(collector))
    }
}
