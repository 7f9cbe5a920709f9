/*
 * Forwards each Preferences snapshot downstream as the value stored under the coupon type key, or
 * null when that key is unset.
 */
package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CouponTypeMapper(private val downstream: FlowCollector<Any?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[CouponPreferences.couponTypeKey])
    }
}
