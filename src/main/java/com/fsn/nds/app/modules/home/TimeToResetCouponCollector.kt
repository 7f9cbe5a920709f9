package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects persisted preference snapshots and reads the coupon reset timestamp as a nullable
 * Long before forwarding it downstream.
 */
class TimeToResetCouponCollector(
    private val downstream: FlowCollector<Long?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key is emitted as null, and callers such as DelayedTimestampRead apply any
        // default.
        downstream.emit(value[CouponPreferences.resetTimeKey])
    }
}
