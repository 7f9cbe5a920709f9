/*
 * Writes origin, version and time zone in one preferences edit, and works as a suspend edit
 * transform.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.MutablePreferences

class SplashPrefsEdit(
    private val origin: String?,
    private val version: Int,
    private val timeZone: String
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.set(
            UserMetaDataStore.originKey, origin ?: "IN"
        )
        prefs.set(
            UserMetaDataStore.versionKey, version
        )
        prefs.set(
            UserMetaDataStore.timeZoneKey, timeZone
        )
    }
}
