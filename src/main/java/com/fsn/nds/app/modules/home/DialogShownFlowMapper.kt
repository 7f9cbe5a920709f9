package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps persisted coupon preference snapshots into the dialog-shown flag; an absent key is null.
 */
class DialogShownFlowMapper(
    private val source: Flow<Preferences>,
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect { value -> collector.emit(value[CouponPreferences.dialogShownKey]) }
    }
}
