/*
 * Adapts the DataStore's Preferences flow into a Metrics flow by wrapping each collector in a
 * MetricsCollector, so every upstream snapshot produces one Metrics emission when collected.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.local

import androidx.datastore.preferences.core.Preferences
import com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.model.Metrics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MetricsFlow(private val upstream: Flow<Preferences>) : Flow<Metrics> {

    override suspend fun collect(collector: FlowCollector<Metrics>) {
        upstream.collect(MetricsCollector(collector))
    }
}
