package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps persisted coupon preference snapshots into the stored coupon type.
 */
class GamifyCouponFlow(
    private val source: Flow<Preferences>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(CouponTypeMapper(collector))
    }
}
