package com.fsn.nds.infrastructure.utils.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

object TimeoutRunner {
    /**
     * Runs the block on the calling thread and blocks until it returns; gives null when it takes
     * longer than timeoutMillis.
     */
    fun <T> runWithTimeout(timeoutMillis: Long, block: suspend CoroutineScope.() -> T): T? =
        runBlocking { withTimeoutOrNull(timeoutMillis) { block() } }
}
