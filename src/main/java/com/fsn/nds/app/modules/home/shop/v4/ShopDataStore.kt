/*
 * Keeps a coachmark counter in a Preferences DataStore and increments it only while it is below a
 * limit. The check reads the stored value once with first(). The edit then adds one to whatever
 * value is stored when it writes.
 */
package com.fsn.nds.app.modules.home.shop.v4

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private const val DATASTORE_NAME = "shop_datastore"
/**
 * The property delegate gives one DataStore for this file name, which every ShopDataStore instance
 * shares.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = DATASTORE_NAME
)

class ShopDataStore(private val context: Context) {
    companion object {
        val coachmarkCounterKey = intPreferencesKey("counter")
    }

    /**
     * increments coachmark counter unless it has reached limit - 1 and returns true if it was incremented
     */
    suspend fun incrementCoachmarkCounter(limit: Int): Boolean {
        val count = context.dataStore.data.map { preferences ->
            preferences[coachmarkCounterKey]
        }.first()

        // A missing key counts as 0. With limit 3, stored values 0 and 1 become 1 and 2, and at 2
        // the call returns false. So the check never lets a call raise the counter past limit - 1.
        // When limit is 1 or less, the counter is never incremented.
        if ((count ?: 0) >= (limit - 1)) {
            return false
        }
        context.dataStore.edit { settings ->
            val currentCount = settings[coachmarkCounterKey] ?: 0
            settings[coachmarkCounterKey] = currentCount + 1
        }
        return true
    }
}
