package com.fsn.nds.app.analytics

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * The store holding the device ids (the advertising id); the name fixes the file on disk.
 */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "device_ids")

class DeviceIdsDatastore(val context: Context) {

    /**
     * Each Factory makes its own DeviceIdsDatastore; the ad id read and write extensions hang off
     * it.
     */
    class Factory(context: Context) {
        val deviceIds = DeviceIdsDatastore(context)
    }

    companion object {
        /**
         * Renaming this key orphans any ad id values already saved.
         */
        val ADID_KEY = stringPreferencesKey("adid")
    }
}
