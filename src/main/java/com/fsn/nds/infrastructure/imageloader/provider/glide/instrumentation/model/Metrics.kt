/*
 * Immutable batch of load count, time and sizes; EMPTY is one shared all-zero instance.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.model

data class Metrics(
    val count: Int = 0,
    val timeTaken: Long = 0,
    val maxBytes: Long = 0,
    val totalBytes: Long = 0
) {
    companion object {
        val EMPTY = Metrics()
    }
}
