/*
 * Adds one to the home load counter in a mutable preferences snapshot, so the first call on an
 * empty snapshot stores 1.
 */
package com.fsn.nds.app.modules.home.local

import androidx.datastore.preferences.core.MutablePreferences
import com.fsn.nds.app.modules.home.local.HomeCommonDataStore.Companion.homeLoadCountKey

class IncrementHomeLoadCountAction(
    private val preferences: MutablePreferences,
) {
    public operator fun invoke() {
        val currentCount = preferences[homeLoadCountKey] ?: 0
        preferences[homeLoadCountKey] = currentCount + 1
    }
}
