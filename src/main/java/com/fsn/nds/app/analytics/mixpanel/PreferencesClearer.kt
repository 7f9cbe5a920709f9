/*
 * Removes every entry from the MutablePreferences it is given.
 */
package com.fsn.nds.app.analytics.mixpanel

import androidx.datastore.preferences.core.MutablePreferences

internal class PreferencesClearer(
    private val preferences: MutablePreferences
) {
    fun clear() {
        preferences.clear()
    }
}
