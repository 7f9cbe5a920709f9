/*
 * Removes every entry from the given mutable preferences in place.
 */
package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.MutablePreferences

internal fun clearPreferences(preferences: MutablePreferences) {
    preferences.clear()
}
