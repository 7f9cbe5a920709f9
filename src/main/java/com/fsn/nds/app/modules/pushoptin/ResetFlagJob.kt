package com.fsn.nds.app.modules.pushoptin

import android.app.Application
import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.utils.dataStore.pushOptInDataStore
import com.fsn.nds.app.utils.dataStore.SetPushOptInFlagTrue

/**
 * Job to set the opt-in flag in the push opt-in store.
 */
internal suspend fun PushOptInViewModel.resetFlagJob() {
    // Same edit as the not-denied branch of optInStatusCheckJob, but nothing is posted.
    getApplication<Application>().pushOptInDataStore
        .edit { SetPushOptInFlagTrue()(it) }
}
