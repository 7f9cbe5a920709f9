/*
 * Keeps the Context that reaches the persona DataStore and the keys that the persona read and
 * write classes share.
 */
package com.fsn.nds.app.modules.home

import android.content.Context
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

class PersonaPreferences(context: Context) {
    val context: Context = context

    companion object {
        /**
         * The key names are what is stored on disk, so renaming one leaves earlier saved values
         * unread.
         */
        val personaPlpKey = stringPreferencesKey("user_persona_plp_data")
        val personaSearchKey = stringPreferencesKey("user_persona_search_data")
        val timestampKey = longPreferencesKey("timestamp")
    }

    /**
     * Each holder builds its own PersonaPreferences from the given Context.
     */
    class PersonaPreferencesHolder(context: Context) {
        val preferences: PersonaPreferences = PersonaPreferences(context)
    }
}
