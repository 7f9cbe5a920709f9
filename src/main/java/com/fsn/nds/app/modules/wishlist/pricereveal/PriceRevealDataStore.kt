/*
 * Wraps the shared pr_data DataStore for the price reveal feature. Writes run inside edit
 * transactions, and most of them hand the MutablePreferences to an action class. Reads take the
 * first snapshot from a mapping flow, so each read returns the current value once rather than
 * observing later changes.
 */
package com.fsn.nds.app.modules.wishlist.pricereveal

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.first

class PriceRevealDataStore(val context : Context) {

    /**
     * Removes every key: ids, timestamp, counter and counter stamp alike.
     */
    suspend fun clear() {
        context.dataStore.edit { datastore -> datastore.clear() }
    }

    /**
     * Adds the id to the stored set and refreshes the timestamp; a null id writes nothing.
     */
    suspend fun addIfNotNull(itemId: String?) {
        itemId?.let { id ->
            context.dataStore.edit { preferences ->
                preferences[idsKey] = (preferences[idsKey] ?: HashSet()) + id
                preferences[timestampKey] = System.currentTimeMillis()
            }
        }
    }

    suspend fun add(itemId: String) {
        context.dataStore.edit { preferences -> AddIdAction(preferences, itemId)() }
    }

    /**
     * first() returns the current value once and then stops collecting; null means the key was
     * never written.
     */
    suspend fun collectIds(): Set<String>? = IdsFlow(context.dataStore.data).first()

    suspend fun collectSessionCount(): Int? = CoachmarkCounterFlow(context.dataStore.data).first()

    suspend fun collectSessionCountTimestamp(): Long? = CoachmarkTimestampFlow(context.dataStore.data).first()

    suspend fun incrementSessionCount(timestamp: Long) {
        context.dataStore.edit { preferences -> IncrementCoachmarkCounterAction(preferences, timestamp)() }
    }

    /**
     * Only zeroes the counter; counter_stamp keeps the time of the last increment.
     */
    suspend fun clearSessionCount() {
        context.dataStore.edit { preferences -> ResetCoachmarkCounterAction(preferences)() }
    }

    companion object {
        /**
         * These names are the stored keys, so renaming one leaves values saved under the old name
         * unread.
         */
        val idsKey: Preferences.Key<Set<String>> = stringSetPreferencesKey("ids")
        val timestampKey: Preferences.Key<Long> = longPreferencesKey("timestamp")
        val counterKey: Preferences.Key<Int> = intPreferencesKey("counter")
        val counterStampKey: Preferences.Key<Long> = longPreferencesKey("counter_stamp")
    }
}
