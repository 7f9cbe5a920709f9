/*
 * Presents a Preferences flow as a Boolean flow by wrapping each collector in
 * PreferenceMapCollector, so every snapshot becomes its dialogShownKey value.
 */
package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanPreferenceFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PreferenceMapCollector(collector))
    }
}
