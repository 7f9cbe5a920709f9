package com.evleno.ndn_sdk.ng.events

/**
 * Pairs a failure with the item and section positions it came from.
 */
data class NdnErrorLoggingEvent(
        val throwable: Throwable,
        val itemPosition: Int,
        val sectionPosition: Int)
