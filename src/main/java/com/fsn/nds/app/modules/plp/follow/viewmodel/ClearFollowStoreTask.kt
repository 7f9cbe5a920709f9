/*
 * Clears SessionCountStore's loaded flag, then uses incrementCount as the edit transform on the
 * quick filter coachmark DataStore, suspending until the write completes.
 */
package com.fsn.nds.app.modules.plp.follow.viewmodel

import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.SessionCountStore
import com.fsn.nds.app.quickFilterCoachmarkDataStore

internal suspend fun PlpFollowViewModel.ClearFollowStoreTask() {
    SessionCountStore.sessionCountLoaded = false
    val sessionStore = SessionCountStore(getApplication())
    sessionStore.context.quickFilterCoachmarkDataStore.edit(sessionStore::incrementCount)
}
