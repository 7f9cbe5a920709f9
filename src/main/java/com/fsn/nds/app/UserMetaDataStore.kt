/*
 * Exposes three preference keys and a mutable default country that drives the India-only checks.
 * It also offers three flows that wrap the data of the store DataStoreProvider returns for the
 * given context.
 */
package com.fsn.nds.app

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

class UserMetaDataStore(val context: Context) {

    companion object {
        val originKey: Preferences.Key<String> = stringPreferencesKey("origin")
        val versionKey: Preferences.Key<Int> = intPreferencesKey("version")
        val timeZoneKey: Preferences.Key<String> = stringPreferencesKey("timeZone")

        /**
         * Every instance shares this value, and any code can write it. isIndia reads it on each
         * call, so a change takes effect at once.
         */
        var defaultCountry : String = "IN"

        fun isIndia(): Boolean {
            return defaultCountry == "IN"
        }

        /** Client-side (Retina) tracking follows the other trackers' country rule: on only for India. */
        fun isClientTrackingAllowed(): Boolean {
            return isIndia()
        }
    }

    val originFlow = FlowCollectWrapper(DataStoreProvider.getDataStore(context).data)

    val versionFlow = MappedPreferenceFlow(DataStoreProvider.getDataStore(context).data)

    val timeZoneFlow = StoredTimeZoneSource(DataStoreProvider.getDataStore(context).data)
}
