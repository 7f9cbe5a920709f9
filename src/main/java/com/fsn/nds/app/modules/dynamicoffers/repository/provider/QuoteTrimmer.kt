/*
 * Strips surrounding double quotes from each string before passing it on.
 */
package com.fsn.nds.app.modules.dynamicoffers.repository.provider

import kotlinx.coroutines.flow.FlowCollector

internal class QuoteTrimmer(
    private val downstream: FlowCollector<String>,
) : FlowCollector<String> {
    /**
     * Only leading and trailing quotes go: "\"a\"b\"" becomes a"b.
     */
    override suspend fun emit(value: String) = downstream.emit(value.trim('"'))
}
