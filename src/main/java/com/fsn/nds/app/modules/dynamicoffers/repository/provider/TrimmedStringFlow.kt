/*
 * Wraps a string flow so that every collected value has its surrounding double quotes removed.
 */
package com.fsn.nds.app.modules.dynamicoffers.repository.provider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrimmedStringFlow(
    private val source: Flow<String>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = source.collect(QuoteTrimmer(collector))
}
