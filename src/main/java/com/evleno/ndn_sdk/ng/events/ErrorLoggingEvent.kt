/*
 * Pairs a throwable with the item and section position it concerns.
 */
package com.evleno.ndn_sdk.ng.events

data class ErrorLoggingEvent(
        val throwable: Throwable,
        val itemPosition: Int,
        val sectionPosition: Int)
