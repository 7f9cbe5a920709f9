/*
 * Collecting this flow emits no value and at once throws NullPointerException to the caller.
 */
package com.fsn.nds.app.modules.pdp.edd.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DefaultPincodeStubFlow : Flow<String?> {
    override suspend fun collect (collector: FlowCollector<String?>) {
        throw NullPointerException()
    }
}
