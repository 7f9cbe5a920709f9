package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps persisted preference snapshots into an integer value consumed by downstream collectors. */
class IntFlowMapper(
    private val source: Flow<Preferences>,
) : Flow<Int?> {
    /**
     * Each collect call starts a fresh collection of source, and every snapshot passes through
     * PrevCouponTypeCollector.
     */
    override suspend fun collect(collector: FlowCollector<Int?>) {
        source.collect(PrevCouponTypeCollector(collector))
    }
}
