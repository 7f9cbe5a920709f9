package com.fsn.nds.app.modules.pdp

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SessionCountStore(val context: Context) {
    companion object {
        internal val SESSION_COUNT_KEY = intPreferencesKey("sessionCount")
        /**
         * Shared by all instances. This class never sets it; ResetWishlistTooltipAction clears it.
         */
        var sessionCountLoaded: Boolean = false

    }


    // Reads the stored session count, or 0 when none is stored
    suspend fun readSessionCount(): Int {
        // first() takes the current stored value once instead of following updates.
        return context.pdpWishlistTooltipDataStore.data
            .map { preferences -> preferences[SESSION_COUNT_KEY] }
            .first() ?: 0
    }
}
