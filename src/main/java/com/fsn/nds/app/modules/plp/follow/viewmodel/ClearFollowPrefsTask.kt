package com.fsn.nds.app.modules.plp.follow.viewmodel

import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.GenderFilterCoachmarkDataStore
import com.fsn.nds.app.GenderFilterPrefs
import com.fsn.nds.app.incrementSessionCount

internal suspend fun PlpFollowViewModel.ClearFollowPrefsTask() {
    // Set before the edit, so it is false even if the edit throws.
    GenderFilterPrefs.isLoaded = false
    val prefs = GenderFilterPrefs(getApplication())
    // The increment runs as one DataStore transaction, written whole or not at all.
    com.fsn.nds.app.GenderFilterCoachmarkDataStore.edit(
        ::incrementSessionCount,
    )
}
