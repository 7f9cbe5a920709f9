/*
 * Writes a fixed Int into the preference under webViewCookiesVersionKey.
 */
package com.fsn.nds.app.modules.home.local

import androidx.datastore.preferences.core.MutablePreferences

/**
 * As a suspend (MutablePreferences) -> Unit, an instance can be passed straight to DataStore edit.
 */
class SaveIntPreference(private val value: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[HomeCommonDataStore.webViewCookiesVersionKey] = value
    }
}
