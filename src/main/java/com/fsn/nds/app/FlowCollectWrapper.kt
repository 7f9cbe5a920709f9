package com.fsn.nds.app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectWrapper(private val upstream: Flow<Int>) : Flow<Int> {
    /**
     * Each collect starts a new upstream collection, so there is no sharing between collectors.
     */
    override suspend fun collect(flowCollector: FlowCollector<Int>) {
        upstream.collect(VersionCollector(flowCollector))
    }
}
