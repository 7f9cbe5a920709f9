/*
 * Holds two constants: a flag set to true and a queue size of eight.
 */
package com.fsn.imagesearch.util

object SingleLiveEventLiterals {
    const val enabled = true
    const val eventQueueSize = 8
}
