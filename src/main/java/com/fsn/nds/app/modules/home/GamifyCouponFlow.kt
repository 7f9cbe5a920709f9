package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps persisted coupon preference snapshots into the dialog-shown flag that the home screen's
 * coupon observer reads; an absent key is false (not shown yet), as ReadDialogShownFlag reads it.
 */
class GamifyCouponFlow(
    private val source: Flow<Preferences>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value -> collector.emit(value[CouponPreferences.dialogShownKey] ?: false) }
    }
}
