/*
 * Returns two integer counts from the plpEdd DataStore through flow wrappers, defaulting each to
 * 0. The companion holds two int keys and two shared boolean flags.
 */
package com.fsn.nds.app

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first

class SessionCounter(
    private val context: Context
) {
    companion object {
        val sessionCountKey: Preferences.Key<Int> =
            intPreferencesKey("sessionCount")

        val quickFilterSessionCountKey: Preferences.Key<Int> =
            intPreferencesKey("quickFilterSessionCount")

        var sessionReady = false

        var quickFilterReady = false
    }

    suspend fun readSessionCount(): Int {

        // first() takes the current snapshot's value and then stops collecting. An absent value
        // becomes 0.
        return PrefAltValueFlow(
            context.plpEddDataStore.data
        ).first() ?: 0
    }

    suspend fun readQuickFilterSessionCount(): Int {

        return IntegerFlowRelay(
            context.plpEddDataStore.data
        ).first() ?: 0
    }
}
