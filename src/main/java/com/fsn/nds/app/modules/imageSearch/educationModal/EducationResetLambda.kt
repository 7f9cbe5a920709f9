/*
 * Clears the session-count-loaded flag and then runs IncrementSessionCountAction as an edit on the
 * image search DataStore; until the flag is set again, the case 0 collector emits false for every
 * count.
 */
package com.fsn.nds.app.modules.imageSearch.educationModal

import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.modules.imageSearch.ImageSearchSessionDataStore
import com.fsn.nds.app.modules.imageSearch.IncrementSessionCountAction
import com.fsn.nds.app.modules.imageSearch.imageSearchDataStore

class EducationResetLambda(private val educationState: EducationViewModel) {
    suspend fun run() {
        val store = educationState.cache
        ImageSearchSessionDataStore.sessionCountLoaded = false
        val searchCache = store.searchCache
        searchCache.context.imageSearchDataStore.edit(IncrementSessionCountAction(searchCache))
    }
}
