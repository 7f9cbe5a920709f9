/*
 * Forwards each value to the downstream collector unless it is null or empty, so whitespace-only
 * strings still pass.
 */
package com.fsn.nds.app.modules.pdp.edd.repository.provider

import kotlinx.coroutines.flow.FlowCollector

internal class NonBlankStringCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (!(value as String?).isNullOrEmpty()) {
            downstream.emit(value)
        }
    }
}
