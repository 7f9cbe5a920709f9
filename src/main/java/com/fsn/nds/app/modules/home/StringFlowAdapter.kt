/*
 * Adapts a Preferences flow into a flow of personaPlpKey strings, using NullSafeStringCollector so
 * that missing values arrive as empty strings.
 */
package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StringFlowAdapter(
    private val source: Flow<Preferences>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(NullSafeStringCollector(collector))
    }
}
