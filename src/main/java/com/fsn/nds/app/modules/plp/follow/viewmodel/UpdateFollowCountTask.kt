/*
 * Edits the second PLP coach mark DataStore with IncrementPreference, built from a swipe coach
 * mark store and count; the edit suspends until written.
 */
package com.fsn.nds.app.modules.plp.follow.viewmodel

import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.ProductListSwipeCoachMarkDataStore
import com.fsn.nds.app.IncrementPreference
import com.fsn.nds.app.PlpCoachMarkStore

internal suspend fun PlpFollowViewModel.UpdateFollowCountTask(count: Int) {
    val pref = ProductListSwipeCoachMarkDataStore(getApplication())
    PlpCoachMarkStore
        .getPlpCoachMarkDataStore2(getApplication())
        .edit {
            IncrementPreference(pref, count)(it)
        }
}
