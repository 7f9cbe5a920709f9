/*
 * Deletes the long-typed entry named by key from the given MutablePreferences, if present.
 */
package com.fsn.nds.app.analytics.mixpanel

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

/**
 * Nothing is stored until the surrounding edit block commits.
 */
private class PropertyRemover(
    private val preferences: MutablePreferences,
    private val key: String
) {
    fun remove() {
        preferences.remove(longPreferencesKey(key))
    }
}
