/*
 * Mutable running totals for loaded images, namely count, summed bytes, summed load time and
 * largest single size, alongside a MetricsListener that receives Metrics.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation

import com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.model.Metrics

class InstrumentationMetrics(
    val dataStore: MetricsListener,
) {

    var imageCount: Int = 0
    var totalBytes: Long = 0L
    var totalTimeMillis: Long = 0L
    var maxBytes: Long = 0L

    interface MetricsListener {
        fun onMetrics(metrics: Metrics)
    }

}
