/*
 * Forwards each Preferences snapshot downstream as the Long under key, so one upstream emission
 * yields exactly one downstream emission.
 */
package com.fsn.nds.app.analytics.mixpanel

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

internal class ExpiryFlowCollector(
    private val downstream: FlowCollector<Long?>,
    private val key: String
) : FlowCollector<Preferences> {
    /**
     * A missing key emits null instead of skipping the snapshot.
     */
    override suspend fun emit(value: Preferences) = downstream.emit(value[longPreferencesKey(key)])
}
