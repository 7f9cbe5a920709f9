package com.fsn.nds.app

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import com.fsn.nds.app.modules.home.userPersonaDataStore
import com.fsn.nds.app.utils.RemoteConfigs
import kotlinx.coroutines.flow.first

/**
 * State of the PLP persona toast: it is on while the plp config enables the user persona, and
 * the count of times it was shown is kept in the user persona data store.
 */
class UserPersonaPlpFlow(private val context: Context) {
    companion object {
        /** Persisted key name; renaming it drops the stored count. */
        val shownCountKey = intPreferencesKey("persona_plp_toast_shown_count")

        @JvmStatic
        val isEnabled: Boolean
            get() = RemoteConfigs.getPlpConfig().isEnabledUserPersona()
    }

    suspend fun getShownCount(): Int = context.userPersonaDataStore.data.first()[shownCountKey] ?: 0
}
