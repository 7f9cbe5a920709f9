/*
 * Reads image-load metrics and the last send time from the app's preferences DataStore, taking the
 * current snapshot through first().
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.local

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.model.Metrics
import kotlinx.coroutines.flow.first

class InstrumentationDatastore(private val context: Context) {

    suspend fun getMetrics(): Metrics =
        MetricsFlow(context.dataStore.data).first() ?: Metrics.EMPTY

    /**
     * A missing sentAt key yields 0L, which the daily report treats as never sent.
     */
    suspend fun getLastSentAt(): Long =
        SentAtFlow(context.dataStore.data).first() ?: 0L

    /**
     * Keys read by MetricsCollector and SentAtCollector.
     */
    companion object {
        val countKey = intPreferencesKey("count")
        val maxBytesKey = longPreferencesKey("maxBytes")
        val totalBytesKey = longPreferencesKey("totalBytes")
        val totalTimeTakenKey = longPreferencesKey("totalTimeTakenMillis")
        val sentAtKey = longPreferencesKey("sentAt")
    }
}
