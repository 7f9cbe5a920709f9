/*
 * Mutable byte count and duration that a model exposes for the fetcher to fill.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.model

interface TransferStats {

    var totalBytes: Long
    var timeTaken: Long
}
