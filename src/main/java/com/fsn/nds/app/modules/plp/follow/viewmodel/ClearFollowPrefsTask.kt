/*
 * Clears the static session-count flag, then applies IncrementSessionCountAction to the gender
 * filter coachmark DataStore in one edit, which suspends until the change is written.
 */
package com.fsn.nds.app.modules.plp.follow.viewmodel

import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.genderFilterCoachmarkDataStore
import com.fsn.nds.app.GenderFilterPrefs
import com.fsn.nds.app.IncrementSessionCountAction

internal suspend fun PlpFollowViewModel.ClearFollowPrefsTask() {
    GenderFilterPrefs.isSessionCountIncremented = false
    val prefs = GenderFilterPrefs(getApplication())
    getApplication<android.app.Application>().genderFilterCoachmarkDataStore.edit {
        IncrementSessionCountAction()(it)
    }
}
