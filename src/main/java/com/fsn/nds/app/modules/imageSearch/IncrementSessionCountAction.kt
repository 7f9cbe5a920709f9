/*
 * Edit transform that sets the session count to one more than the stored value, so 0 or an absent
 * key becomes 1.
 */
package com.fsn.nds.app.modules.imageSearch

import androidx.datastore.preferences.core.MutablePreferences

class IncrementSessionCountAction(private val store: ImageSearchSessionDataStore) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(prefs: MutablePreferences) {
        val current = store.getSessionCount()
        prefs[ImageSearchSessionDataStore.sessionCountKey] = current + 1
    }
}
