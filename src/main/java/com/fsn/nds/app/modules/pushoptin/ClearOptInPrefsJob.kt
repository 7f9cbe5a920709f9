package com.fsn.nds.app.modules.pushoptin

import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.modules.home.local.getDataStore4
import com.fsn.nds.app.modules.home.local.incrementHomeLoadCountAction

/**
 * Job to update the home data store's preferences.
 */
internal suspend fun PushOptInViewModel.resetOptInPrefsJob() {
    // Increments the home load count in the home store, not the push opt-in store.
    secondaryLazy.value.context
        .getDataStore4()
        .edit(incrementHomeLoadCountAction())
}
