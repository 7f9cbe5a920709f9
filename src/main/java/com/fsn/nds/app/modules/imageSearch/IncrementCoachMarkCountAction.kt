/*
 * Edit transform that sets the coach-mark count to one more than the stored value, so 2 becomes 3
 * and an absent key becomes 1.
 */
package com.fsn.nds.app.modules.imageSearch

import androidx.datastore.preferences.core.MutablePreferences

class IncrementCoachMarkCountAction(
    private val store: ImageSearchSessionDataStore
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(
        prefs: MutablePreferences
    ) {
        val current = store.getCoachMarkCount()
        prefs[ImageSearchSessionDataStore.coachMarkCountKey] = current + 1
    }
}
