package com.fsn.nds.app.analytics

import kotlinx.coroutines.flow.first

/**
 * first() takes the current snapshot and stops collecting; null if never written.
 */
suspend fun DeviceIdsDatastore.Factory.readAdId(): String? {
    return GoogleAdIdFlow(deviceIds.context.dataStore.data).first()
}

/**
 * Blocking read for Java callers: the stored ad id, or null when the read takes longer than
 * timeoutMillis.
 */
fun DeviceIdsDatastore.Factory.readAdIdBlocking(timeoutMillis: Long): String? =
    com.fsn.nds.infrastructure.utils.coroutines.TimeoutRunner.runWithTimeout(timeoutMillis) { readAdId() }
