/*
 * Runs only while the coach-mark flag is set and the stored session count is below three: it edits
 * the image search data store with IncrementCoachMarkCountAction, then posts true to stateSource.
 */
package com.fsn.nds.app.modules.imageSearch.viewmodel

import android.app.Application
import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.imageSearch.ImageSearchSessionDataStore
import com.fsn.nds.app.modules.imageSearch.IncrementCoachMarkCountAction
import com.fsn.nds.app.modules.imageSearch.imageSearchDataStore

internal suspend fun ImageSearchViewModel.setupCoroutine() {
    if(!ImageSearchSessionDataStore.coachMarkShown) return
    val dataStore = ImageSearchSessionDataStore(getApplication<Application>())
    if (dataStore.getSessionCount() >= 3) return
    ImageSearchSessionDataStore(getApplication<Application>()).run {
        context.imageSearchDataStore.edit(IncrementCoachMarkCountAction(this))
    }
    // Clearing the flag makes later calls return at once until something sets it again.
    ImageSearchSessionDataStore.coachMarkShown = false
    stateSource.postValue(Event(true))
}
