/*
 * Forwards each value downstream unless it is null or empty, which narrows String? to String.
 */
package com.fsn.nds.app.modules.pdp.edd.repository.provider

import kotlinx.coroutines.flow.FlowCollector

class NonEmptyStringCollector(private val downstream: FlowCollector<String>)
    : FlowCollector<String?> {

    override suspend fun emit (value: String?) {
        if (value.isNullOrEmpty()) { return }
        downstream.emit(value)
    }
}
