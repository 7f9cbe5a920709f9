package com.fsn.nds.infrastructure.utils.coroutines

import com.fsn.nds.infrastructure.CrashlyticsLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

fun <T> runWithTimeout(timeout: Long, block: suspend CoroutineScope.() -> T): T? =
    try {
        // Blocks the calling thread for up to timeout ms.
        runBlocking { withTimeout(timeout, block) }
    } catch (e: Exception) {
        // Timeouts and failures both return null, indistinguishable from a null result.
        CrashlyticsLog.recordException(e)
        null
    }
