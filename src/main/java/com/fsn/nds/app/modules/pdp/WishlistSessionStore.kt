/*
 * Reads the wishlist session count from pdpEcomPolicyNewTagDataStore. It takes the first emitted
 * snapshot and returns 0 when the count was never stored.
 */
package com.fsn.nds.app.modules.pdp

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class WishlistSessionStore(val context: Context) {

    suspend fun readSessionCount(): Int {
        return context.pdpEcomPolicyNewTagDataStore.data
            .map { it[sessionCountKey] }
            .first() ?: 0
    }

    companion object WishlistSessionUtils {
        val sessionCountKey = intPreferencesKey("sessionCount")
        var sessionCountLoaded = false
    }
}
