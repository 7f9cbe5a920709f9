package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntegerFlowForwarder(
    private val sourceFlow: Flow<Preferences>,
) : Flow<Int?> {

    /**
     * Cold: every collect re-collects sourceFlow, and values reach collector only through
     * WishlistShareCoachMarkCountCollector.
     */
    override suspend fun collect(collector: FlowCollector<Int?>) {
        sourceFlow.collect(
            WishlistShareCoachMarkCountCollector(collector),
        )
    }
}
