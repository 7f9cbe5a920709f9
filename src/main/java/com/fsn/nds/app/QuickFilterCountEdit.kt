/*
 * An edit step that stores the quick-filter session count as the counter's session count plus one.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.MutablePreferences

class QuickFilterCountEdit(
    private val counter: SessionCounter
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs.set(
            SessionCounter.quickFilterSessionCountKey,
            counter.readSessionCount() + 1
        )
    }
}
