/*
 * Passes only the PDP share coach-mark count from each preferences snapshot to the downstream
 * collector.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PdpShareCountMapCollector(
    val downstream: FlowCollector<Int?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Emits null when the key is absent, because no default is applied here.
        downstream.emit(value[ShareCoachMarkKeys.pdpShareCoachmarkCountKey])
    }
}
