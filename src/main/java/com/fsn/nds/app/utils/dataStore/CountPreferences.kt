package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.intPreferencesKey

/**
 * Keys of the stored and shown counts kept in a preferences data store.
 */
object CountPreferences {
    val shownCountKey = intPreferencesKey("shownCount")
    val storedCountKey = intPreferencesKey("storedCount")
}
