package com.fsn.nds.app.modules.pushoptin

import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.utils.dataStore.getPushOptInDataStore2
import com.fsn.nds.app.utils.dataStore.setPushOptInFlagTrue

/**
 * Job to set the opt-in flag in the push opt-in store.
 */
internal suspend fun PushOptInViewModel.resetFlagJob() {
    // Same edit as the not-denied branch of optInStatusCheckJob, but nothing is posted.
    getDataStore().context.getPushOptInDataStore2()
        .edit(setPushOptInFlagTrue())
}
