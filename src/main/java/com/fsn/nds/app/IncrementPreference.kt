/*
 * Writes source's session count plus delta under plpZoomSessionCountKey. The count is read from
 * source, not prefs, so a count of 3 with delta 1 writes 4.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.MutablePreferences

class IncrementPreference(
    private val source: ProductListSwipeCoachMarkDataStore,
    private val delta: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[ProductListSwipeCoachMarkDataStore.plpZoomSessionCountKey] = source.getSessionCount() + delta
    }
}
