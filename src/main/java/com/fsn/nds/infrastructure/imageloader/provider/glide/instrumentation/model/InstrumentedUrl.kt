/*
 * Glide URL model carrying byte and time fields, both 0 until the instrumented fetcher's response
 * sets them.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.model

import com.bumptech.glide.load.model.GlideUrl

class InstrumentedUrl(url: String) : GlideUrl(url), TransferStats {

    override var totalBytes: Long = 0
    override var timeTaken: Long = 0
}
