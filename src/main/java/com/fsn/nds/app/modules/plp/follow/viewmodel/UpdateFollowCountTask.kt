package com.fsn.nds.app.modules.plp.follow.viewmodel

import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.ProductListSwipeCoachMarkDataStore
import com.fsn.nds.app.plpCoachMarkDataStore

internal suspend fun PlpFollowViewModel.UpdateFollowCountTask(count: Int) {
    val pref = ProductListSwipeCoachMarkDataStore(getApplication())
    pref
        .context
        .plpCoachMarkDataStore
        .edit {
            // The increment runs inside one edit, so a failure leaves the stored value unchanged.
            pref.incrementPreference(it, count)
        }
}
