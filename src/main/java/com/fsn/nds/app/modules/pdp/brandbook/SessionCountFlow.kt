package com.fsn.nds.app.modules.pdp.brandbook

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow] of the stored session count, read from each [Preferences] snapshot
 * emitted by [source].
 */
class SessionCountFlow(private val source: Flow<Preferences>) : Flow<Int?> {
    /**
     * Cold flow: each collect call collects source anew and maps every snapshot. It completes when
     * source completes.
     */
    override suspend fun collect(collector: FlowCollector<Int?>) {
        source.collect(SessionCountCollector(collector))
    }
}
