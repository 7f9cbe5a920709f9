/*
 * Holds a process-wide metrics collector whose listener folds each reported Metrics batch into
 * running totals stored in the instrumentation DataStore. Each batch starts its own coroutine on
 * the IO dispatcher, so the caller never waits on disk. DataStore runs each edit as an atomic
 * read-modify-write, so batches that arrive together do not overwrite each other's sums.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.local

import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.InstrumentationMetrics
import com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.model.Metrics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MetricsReporter {
    val metricsCollector = InstrumentationMetrics(
        object : InstrumentationMetrics.MetricsListener {
            override fun onMetrics(result: Metrics) {
                CoroutineScope(Dispatchers.IO).launch {
                    // If no application context is available, the batch is dropped without being
                    // stored.
                    NDSApplication.getAppContext()?.let {
                        // Adds the new counts and totals to the stored ones and keeps the largest size seen
                        it.dataStore.edit { preferences ->
                            preferences[InstrumentationDatastore.countKey] =
                                preferences[InstrumentationDatastore.countKey]?.plus(result.count) ?: result.count
                            // Stored 400 and incoming 900 store 900, stored 900 and incoming 400
                            // keep 900, and a missing key takes the incoming value.
                            preferences[InstrumentationDatastore.maxBytesKey] =
                                preferences[InstrumentationDatastore.maxBytesKey]?.coerceAtLeast(result.maxBytes)
                                    ?: result.maxBytes
                            preferences[InstrumentationDatastore.totalBytesKey] =
                                preferences[InstrumentationDatastore.totalBytesKey]?.plus(result.totalBytes)
                                    ?: result.totalBytes
                            preferences[InstrumentationDatastore.totalTimeTakenKey] =
                                preferences[InstrumentationDatastore.totalTimeTakenKey]?.plus(result.timeTaken)
                                    ?: result.timeTaken
                        }
                    }
                }
            }
        }
    )
}
