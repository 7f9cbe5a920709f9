package com.fsn.nds.app.modules.pushoptin

import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.utils.dataStore.getPushOptInDataStore2
import com.fsn.nds.app.utils.dataStore.incrementShownCountLambda

/**
 * Job to update the push opt-in store's preferences.
 */
internal suspend fun PushOptInViewModel.clearPrefsJob() {
    // Increments the shown count; edit suspends until the write is done.
    getDataStore().context.getPushOptInDataStore2()
        .edit(incrementShownCountLambda())
}
