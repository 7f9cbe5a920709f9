/*
 * Decides whether the PDP and shop-the-look coachmarks should show by combining a visit count
 * persisted in the preferences DataStore with in-memory session counters held in the companion
 * object. Each call reads the stored count and, if asked, writes back the incremented value. It
 * then advances the session counter and returns true only on odd session calls up to five.
 */
package com.fsn.nds.app.utils.dataStore

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class CtlCoachmarkManager(val context: Context) {

    private val pdpVisitCountFlow = context.dataStore
        .data.map { it[pdpVisitCountKey] }

    private val dismissedFlagFlow = context.dataStore
        .data.map { it[dismissedForSessionKey] }
 private val shopTheLookVisitCountFlow = context.dataStore
        .data.map { it[shopTheLookVisitCountKey] }
    companion object {
        private val pdpVisitCountKey = intPreferencesKey("pdpVisitCount")
        private val shopTheLookVisitCountKey = intPreferencesKey("shopTheLookVisitCount")
        internal val dismissedForSessionKey = booleanPreferencesKey("hasDismissedForSession")

        /**
         * These flags and counters are shared by every instance and are not persisted. While a
         * dismissed flag is true, the matching method returns false before reading storage.
         */
        var pdpDismissed: Boolean = false
        var shopTheLookDismissed: Boolean = false
        var pdpSessionCount: Int = 0
        var shopTheLookSessionCount: Int = 0
    }

    suspend fun incrementPdpVisitCount(shouldIncrease: Boolean): Boolean {
        if(pdpDismissed) return false
        // Pause when already been shown 5 times
        val storedCount= pdpVisitCountFlow.first()
        // For example, a stored 2 with shouldIncrease true gives 3, which is saved. With false,
        // nothing is written and a missing value counts as 1.
        val updatedCount: Int  = if(shouldIncrease) {
            (storedCount ?: 0) + 1
        } else {
            storedCount ?: 1
        }
        // The stored count is never written above 5. Once it reaches 5, each increasing call
        // computes 6 and returns here without advancing the session counter.
        if(updatedCount > 5) return false
        if(shouldIncrease){
            context.dataStore.edit {
                it[pdpVisitCountKey] = updatedCount
            }
        }
        // The session counter advances before the dismissed check, so an even visit suppressed
        // below still uses up one session call.
        pdpSessionCount++
        val dismissed = dismissedFlagFlow.first()
        // Dismissed in current session
        if (dismissed == true) {
            // postpone for 2 visit then show
            if(updatedCount % 2 ==0) return false
        }

        return pdpSessionCount <= 5 && pdpSessionCount % 2 != 0 // Show only on 1st, 3rd and 5th
    }

    suspend fun incrementShopTheLookVisitCount(shouldIncrease: Boolean): Boolean {
        if(shopTheLookDismissed) return false
        // Pause when already been shown 5 times
        val storedCount= shopTheLookVisitCountFlow.first()
        val updatedCount: Int  = if(shouldIncrease) {
           (storedCount ?: 0) + 1
        } else {
            storedCount ?: 1
        }
        if(updatedCount > 5) return false
        if(shouldIncrease){
            context.dataStore.edit {
                it[shopTheLookVisitCountKey] = updatedCount
            }
        }
        // Unlike the PDP path, the stored dismissed flag is not consulted here.
        shopTheLookSessionCount++
        return shopTheLookSessionCount <= 5 && shopTheLookSessionCount % 2 != 0 // Show only on 1st, 3rd and 5th
    }

}
