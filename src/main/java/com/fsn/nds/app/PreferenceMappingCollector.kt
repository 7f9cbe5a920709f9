package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Maps each preferences snapshot to the gender filter session count
class PreferenceMappingCollector<T>(
    val delegate: FlowCollector<Any?>
) : FlowCollector<Preferences> {
    /**
     * Emits null when the key is absent, so the delegate must accept Any?.
     */
    override suspend fun emit(value: Preferences) {
        delegate.emit(value[GenderFilterPrefs.sessionCountKey])
    }
}
