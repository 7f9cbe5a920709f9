package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps persisted coupon preference snapshots into the reset-time flow.
 */
class LongFlowMapper(
    private val source: Flow<Preferences>,
) : Flow<Long?> {
    /**
     * Each collect subscribes to source again and maps every snapshot to the reset time.
     */
    override suspend fun collect(collector: FlowCollector<Long?>) {
        source.collect(TimeToResetCouponCollector(collector))
    }
}
