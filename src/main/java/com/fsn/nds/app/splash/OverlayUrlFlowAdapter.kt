/*
 * A Flow that, on each collect, collects the upstream preferences. Through
 * StoredOverlayUrlCollector it emits the stored overlay URL from every snapshot, or null when the
 * URL is unset.
 */
package com.fsn.nds.app.splash

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms raw [Preferences] flow into a [String?] flow.
 */
internal class OverlayUrlFlowAdapter(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(StoredOverlayUrlCollector(collector))
    }
}
