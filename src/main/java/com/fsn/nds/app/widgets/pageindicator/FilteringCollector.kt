/*
 * Passes each value to the downstream collector only if, cast to Int, it is greater than -1, so
 * the -1 "no position" result never reaches downstream.
 */
package com.fsn.nds.app.widgets.pageindicator

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value as Int > -1) {
            downstream.emit(value)
        }
    }
}
