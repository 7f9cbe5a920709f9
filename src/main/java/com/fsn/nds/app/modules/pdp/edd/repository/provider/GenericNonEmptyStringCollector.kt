/*
 * Passes a value downstream only when, cast to a nullable String, it is neither null nor empty.
 */
package com.fsn.nds.app.modules.pdp.edd.repository.provider

import kotlinx.coroutines.flow.FlowCollector

internal class GenericNonEmptyStringCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if(!(value as String?).isNullOrEmpty()){
            downstream.emit(value)
        }
    }
}
