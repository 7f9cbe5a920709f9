package com.fsn.nds.app.utils.dataStore

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class PushOptInDataStore(private val context: Context) {

    // Function to get the last shown time for the home screen

    suspend fun getLastShownTimeHome(): Long {


        val dataStore = context.pushOptInDataStore
        // first() reads one snapshot. Zero means never recorded.
        return dataStore.data
            .map { it[lastShownTimeHomeKey] }
            .first() ?: 0L
    }

    // Function to get the last shown time for the OC screen
    suspend fun getLastShownTimeOc(): Long {

        val dataStore = context.pushOptInDataStore
        return dataStore.data
            .map { it[lastShownTimeOcKey] }
            .first() ?: 0L
    }

    // Function to get the last shown time for the PDP screen
    suspend fun getLastShownTimePdp(): Long {

        val dataStore = context.pushOptInDataStore
        return dataStore.data
            .map { it[lastShownTimePdpKey] }
            .first() ?: 0L
    }

    suspend fun getInteractionLocationAndAction(): Pair<String, String>? {
        val dataStore = context.pushOptInDataStore
        // The location and the action come from two separate first() reads of this flow.
        val preferences = dataStore.data
        val interactionValue = preferences
            .map { it[interactionLocationKey] }
            .first()
        val actionValue = ActionFlowMapper(preferences)
            .first()
        // Null or empty in either value gives null, so a pair cleared by ClearInteractionLambda
        // reads as absent.
        return if (!interactionValue.isNullOrEmpty() && !actionValue.isNullOrEmpty()) {
            Pair(interactionValue, actionValue)
        } else {
            null
        }
    }


    // Function to check if the permission has been permanently denied
    suspend fun isPermanentlyDenied(): Boolean {
        val dataStore = context.pushOptInDataStore
        return PermanentlyDeniedFlowMapper(dataStore.data)
            .first() ?: false
    }

    // Companion object to define Preferences keys
    companion object {
        /**
         * These key names are what is stored on disk. Renaming one leaves existing values
         * unreadable under the new name.
         */
        val isShownKey = intPreferencesKey("is_shown")
        val lastShownTimePdpKey = longPreferencesKey("last_shown_time_pdp")
        val lastShownTimeOcKey = longPreferencesKey("last_shown_time_oc")
        val lastShownTimeHomeKey = longPreferencesKey("last_shown_time_home")
        val isPermissionPermanentlyDeniedKey = booleanPreferencesKey("is_permission_permanently_denied")
        val interactionLocationKey = stringPreferencesKey("interaction_location")
        val actionKey = stringPreferencesKey("action")
    }
}
