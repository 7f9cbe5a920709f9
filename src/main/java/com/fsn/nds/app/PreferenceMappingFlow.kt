/*
 * Wraps a Preferences flow so that collecting it yields the plp zoom session count as Int, through
 * PlpZoomSessionCountCollector.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferenceMappingFlow internal constructor(
    private val `$upstream`: Flow<Preferences>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>): Unit {
        `$upstream`.collect(PlpZoomSessionCountCollector<Int>(collector))
    }
}
