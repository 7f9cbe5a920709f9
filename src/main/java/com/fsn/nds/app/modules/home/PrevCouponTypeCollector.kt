package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the previous coupon type of each snapshot; an absent key is emitted as null.
 */
class PrevCouponTypeCollector(
    private val downstream: FlowCollector<Int?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[CouponPreferences.prevCouponTypeKey])
    }
}
