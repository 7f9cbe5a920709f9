/*
 * Exposes a cold Flow that maps each upstream Preferences snapshot to the Long stored under key,
 * using ExpiryFlowCollector on every collect.
 */
package com.fsn.nds.app.analytics.mixpanel

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ExpiryFlow(private val upstream: Flow<Preferences>, private val key: String) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(ExpiryFlowCollector(collector, key))
    }
}
