/*
 * Maps each emitted value to the stored coupon type int and passes it downstream, emitting 0 when
 * the key is absent. The value must be a Preferences snapshot, or the cast throws.
 */
package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CouponTypeCollector <T>(private val downstream: FlowCollector<Int>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val preferences = value as Preferences
        val isCouponGeneratedSuccess = preferences[CouponPreferences.couponTypeKey] ?: 0
        downstream.emit(isCouponGeneratedSuccess)
    }
}
