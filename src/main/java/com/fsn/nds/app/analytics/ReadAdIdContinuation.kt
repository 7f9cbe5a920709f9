package com.fsn.nds.app.analytics

import kotlinx.coroutines.flow.first

/**
 * first() takes the current snapshot and stops collecting; null if never written.
 */
suspend fun DeviceIdsDatastore.Factory.readAdId(): String? {
    return GoogleAdIdFlow(deviceIds.context.dataStore.data).first()
}
