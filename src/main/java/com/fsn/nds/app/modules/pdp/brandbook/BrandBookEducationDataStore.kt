/*
 * Reads the stored brand-book session count once from the context's preferences DataStore, giving
 * 0 when no count is stored; the companion holds the key and two shared flags.
 */
package com.fsn.nds.app.modules.pdp.brandbook

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first

class BrandBookEducationDataStore(val context: Context) {

    companion object {
        val SESSION_COUNT_KEY = intPreferencesKey("brand_book_education_data")
        var sessionCountReset = false
        var sessionCountLoaded = false
    }

    suspend fun getSessionCount(): Int {
        return SessionCountFlow(context.dataStore.data).first() ?: 0
    }
}
