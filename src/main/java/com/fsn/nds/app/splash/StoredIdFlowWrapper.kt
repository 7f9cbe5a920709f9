package com.fsn.nds.app.splash

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps [Flow] of [Preferences] into [Flow] of just id part.
 */
internal class StoredIdFlowWrapper(
    private val upstream: Flow<Preferences>
) : Flow<String?> {

    /**
     * Every collect starts a new upstream collection and emits null when the id key is absent.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(StoredIdMapCollector(collector))
    }

}
