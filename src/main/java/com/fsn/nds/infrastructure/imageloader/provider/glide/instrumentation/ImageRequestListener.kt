/*
 * Glide request listener that adds each image fetched from a remote source to the counters on
 * MetricsReporter.metricsCollector; cache loads and failures record nothing.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.local.MetricsReporter
import com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.model.TransferStats

class ImageRequestListener<R> : RequestListener<R> {

    override fun onResourceReady(
        resource: R & Any,
        model: Any,
        target: Target<R>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Only REMOTE loads whose model is a TransferStats carry the byte and time figures; other
        // models are ignored.
        if (dataSource == DataSource.REMOTE && model is TransferStats) {
            MetricsReporter.metricsCollector.apply {
                imageCount++
                totalTimeMillis += model.timeTaken
                totalBytes += model.totalBytes
                maxBytes = maxBytes.coerceAtLeast(model.totalBytes)
            }
        }
        // Returning false lets Glide go on with its normal handling, such as setting the resource
        // on the target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<R>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
