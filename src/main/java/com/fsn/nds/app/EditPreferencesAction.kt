/*
 * Runs one DataStore edit on quickFilterCoachmarkDataStore that increments the session count, and
 * returns the preferences as they stand after the edit.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

internal suspend fun editPreferencesAction(helper: SessionCountStore): Preferences {
    return helper.context.quickFilterCoachmarkDataStore.edit { preferences ->
        sessionCountIncrementEditor(helper, preferences)
    }
}
