/*
 * Reads the home nudge launch count and last reset time from homeNudgeDataStore, each taken from
 * the store's first snapshot.
 */
package com.fsn.nds.app.modules.home

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

internal class HomeNudgeDataStore(val context: Context) {

    /**
     * Defaults to 1 when no count is stored.
     */
    suspend fun getAppLaunchCount(): Int {
        return context.homeNudgeDataStore.data.map { preferences ->
            preferences[appLaunchCountKey]
        }.firstOrNull() ?: 1
    }

    /**
     * Returns 0 when no reset time has been stored.
     */
    suspend fun getLastResetTime(): Long {
        return context.homeNudgeDataStore.data.map { preferences ->
            preferences[lastResetTimeKey]
        }.firstOrNull() ?: 0L
    }

    companion object {
        /**
         * Exposed to Java as a plain static field; nothing in this class reads or writes it.
         */
        @JvmField
        var launchCountUpdated: Boolean = false
        val appLaunchCountKey = intPreferencesKey("app_launch_count")
        val lastResetTimeKey = longPreferencesKey("last_reset_timestamp")
    }

}
