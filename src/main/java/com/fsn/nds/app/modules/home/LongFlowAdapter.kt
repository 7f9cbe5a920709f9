/*
 * Exposes a Preferences flow as a flow of last reset times; collecting it collects the source
 * through LastResetTimeCollector.
 */
package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LongFlowAdapter(
    private val source: Flow<Preferences>,
) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        source.collect(LastResetTimeCollector(collector))
    }
}
