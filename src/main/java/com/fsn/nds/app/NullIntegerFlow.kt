/*
 * A Flow<Int> whose collect throws NullPointerException at once, so its collector never receives a
 * value.
 */
package com.fsn.nds.app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Collecting this flow always fails
class NullIntegerFlow : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        throw NullPointerException()
    }
}
