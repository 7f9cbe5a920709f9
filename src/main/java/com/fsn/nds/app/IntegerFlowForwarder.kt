package com.fsn.nds.app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntegerFlowForwarder(
    private val sourceFlow: Flow<*>,
) : Flow<Int> {

    /**
     * Cold: every collect re-collects sourceFlow, and values reach collector only through
     * PreferenceValueCollector2.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        sourceFlow.collect(
            PreferenceValueCollector2(collector),
        )
    }
}
