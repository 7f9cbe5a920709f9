/*
 * Writes value as a long under key in the given MutablePreferences, replacing any earlier value.
 */
package com.fsn.nds.app.analytics.mixpanel

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

/**
 * The write persists only when the surrounding edit commits.
 */
private class PropertySetter(
    private val preferences: MutablePreferences,
    private val key: String,
    private val value: Long
) {
    fun set() {
        preferences[longPreferencesKey(key)] = value
    }
}
