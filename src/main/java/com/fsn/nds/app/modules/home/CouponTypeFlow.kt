/*
 * Exposes a Preferences flow as a flow of coupon type ints by collecting the source through
 * CouponTypeCollector, giving one int per source emission.
 */
package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CouponTypeFlow(private val source: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(CouponTypeCollector(collector))
    }
}
