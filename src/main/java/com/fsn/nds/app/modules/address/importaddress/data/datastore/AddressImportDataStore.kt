/*
 * Stores an address-import eligibility flag and a last-check timestamp in a Preferences DataStore
 * reached through a Context extension. Each read maps the data flow to one key and takes its first
 * emission, giving a one-shot snapshot; writes go through edit, which applies them atomically. An
 * unset flag reads as false and an unset timestamp as 0.
 */
package com.fsn.nds.app.modules.address.importaddress.data.datastore

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class AddressImportDataStore(val context: Context) {

    // Checks if the user is eligible for import
    suspend fun isEligibleForImport(): Boolean =
        context.addressImportDataStore.data.map { preferences ->
            preferences[IS_ELIGIBLE_FOR_IMPORT_KEY] ?: false
        }.first()

    // Retrieves the last timestamp when the eligibility was checked
    suspend fun getLastUpdatedTimestamp(): Long =
        context.addressImportDataStore.data.map { preferences ->
            preferences[LAST_CHECKED_TIMESTAMP_KEY] ?: 0L
        }.first()

    // Removes every stored preference
    suspend fun clearAllPreferences() {
        // Clearing removes both keys, so eligibility then reads false and the timestamp 0 until
        // they are written again.
        context.addressImportDataStore.edit { preferences ->
            preferences.clear()
        }
    }

    suspend fun setLastCheckedTimestamp(timestamp: Long) {
        context.addressImportDataStore.edit { preferences ->
            preferences[LAST_CHECKED_TIMESTAMP_KEY] = timestamp
        }
    }

    /**
     * In this class only clearAllPreferences returns the flag to false.
     */
    suspend fun setEligibleForImport() {
        context.addressImportDataStore.edit { preferences ->
            preferences[IS_ELIGIBLE_FOR_IMPORT_KEY] = true
        }
    }

    companion object {
        // Keys for DataStore
        val IS_ELIGIBLE_FOR_IMPORT_KEY = booleanPreferencesKey("is_eligible_for_import")
        /**
         * Stored values are looked up by these name strings, so renaming a key leaves earlier
         * saved values unread.
         */
        val LAST_CHECKED_TIMESTAMP_KEY = longPreferencesKey("last_checked_timestamp")
    }
}
