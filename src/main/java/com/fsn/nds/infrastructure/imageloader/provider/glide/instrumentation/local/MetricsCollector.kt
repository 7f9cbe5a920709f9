/*
 * Turns each Preferences snapshot from the DataStore into a Metrics value and passes it
 * downstream.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.local

import androidx.datastore.preferences.core.Preferences
import com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.model.Metrics
import kotlinx.coroutines.flow.FlowCollector

class MetricsCollector<T>(private val downstream: FlowCollector<Metrics>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        // Missing keys default to zero, so an empty store yields a Metrics with count 0, which the
        // daily report skips.
        val metrics = Metrics(
            count = prefs[InstrumentationDatastore.countKey] ?: 0,
            timeTaken = prefs[InstrumentationDatastore.totalTimeTakenKey] ?: 0L,
            maxBytes = prefs[InstrumentationDatastore.maxBytesKey] ?: 0L,
            totalBytes = prefs[InstrumentationDatastore.totalBytesKey] ?: 0L,
        )
        downstream.emit(metrics)

    }
}
