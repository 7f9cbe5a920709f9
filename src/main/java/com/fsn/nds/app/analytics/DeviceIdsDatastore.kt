package com.fsn.nds.app.analytics

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey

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
