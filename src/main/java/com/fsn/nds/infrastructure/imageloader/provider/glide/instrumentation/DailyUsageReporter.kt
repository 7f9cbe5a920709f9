/*
 * Sends one analytics event per calendar day that summarizes the stored image-load metrics, but
 * only when the remote image optimizer config enables logs. It reads the last-sent timestamp and
 * the accumulated metrics from the preferences DataStore through InstrumentationDatastore. After
 * sending, it clears the stored values and records the new send time.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation

import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.local.ClearMetricsAction
import com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.local.dataStore
import com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.local.InstrumentationDatastore
import com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.local.TimestampEdit
import com.fsn.nds.infrastructure.imageloader.utils.model.ImageOptimizerConfig
import java.util.Calendar
import org.json.JSONObject

object DailyUsageReporter {
    private const val MILLIS = 1000.0
    private const val BYTES_PER_MEGABYTE = 1048576.0

    suspend fun report() {
        // Without an app context there is no DataStore to read, so nothing happens.
        val context = NDSApplication.getAppContext() ?: return
        // The config is fetched once and cached in the static instance; a null result leaves
        // logging disabled.
        if (ImageOptimizerConfig.instance == null) {
            ImageOptimizerConfig.instance =
                RemoteConfigManager.fetchObject(
                    ImageOptimizerConfig::class.java,
                    "imageOptimizerConfig"
                )
        }

        val optimizerConfig = ImageOptimizerConfig.instance
        val enabledLogs = optimizerConfig?.enableLogs ?: false

        if (!enabledLogs) {
            return
        }

        val datastore = InstrumentationDatastore(context)
        val lastSentAt = datastore.getLastSentAt()
        val now = System.currentTimeMillis()

        // An absent timestamp reads as 0L, so the first run only stores now as a baseline and
        // sends nothing.
        if (lastSentAt <= 0L) {
            context.dataStore.edit(TimestampEdit(now))
            return
        }

        val calLastSent = Calendar.getInstance().apply { timeInMillis = lastSentAt }
        val calNow = Calendar.getInstance().apply { timeInMillis = now }
        // Compares calendar days, not 24-hour spans: last sent on Dec 31 (day 365) and now on Jan
        // 1 gives diff -364, but laterYear is true, so it still reports.
        val diff = calNow.get(Calendar.DAY_OF_YEAR) - calLastSent.get(Calendar.DAY_OF_YEAR)
        val laterYear = calNow.get(Calendar.YEAR) > calLastSent.get(Calendar.YEAR)
        if (diff < 1 && !laterYear) return

        val metrics = datastore.getMetrics()
        if (metrics.count <= 0) {
            return
        }
        val count = metrics.count
        // With 4 images totalling 8388608 bytes, the average is 2.0 MB; a 6000 ms total load time
        // gives 1.5 s per image.
        MixpanelEvents.sendEvent(
            "image_optimisation_daily_data_usage",
            JSONObject()
                .put("all_loaded_image_count", count)
                .put("max_image_size_in_megabytes", metrics.maxBytes / BYTES_PER_MEGABYTE)
                .put("average_image_size_in_megabytes", metrics.totalBytes / count / BYTES_PER_MEGABYTE)
                .put("average_image_load_time_in_sec", metrics.timeTaken / MILLIS / count)
        )
        // Clearing empties every preference, so it must run before TimestampEdit or the new
        // timestamp would be wiped too.
        context.dataStore.edit(ClearMetricsAction())
        context.dataStore.edit(TimestampEdit(now))
    }
}
