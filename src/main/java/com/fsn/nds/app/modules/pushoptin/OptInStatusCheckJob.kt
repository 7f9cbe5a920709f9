package com.fsn.nds.app.modules.pushoptin

import android.app.Application
import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.utils.dataStore.pushOptInDataStore
import com.fsn.nds.app.utils.dataStore.SetPushOptInFlagTrue

/**
 * Job to read the stored opt-in flag, updating the store when it is not set.
 * Posts result to [PushOptInViewModel.errorData].
 */
internal suspend fun PushOptInViewModel.optInStatusCheckJob() {
    // If denied permanently, true is posted and the flag is left untouched.
    if (getDataStore().isPermanentlyDenied()) {
        errorData.postValue(true)
    } else {
        getApplication<Application>().pushOptInDataStore
            .edit { SetPushOptInFlagTrue()(it) }
        // False is posted only after the flag write has completed.
        errorData.postValue(false)
    }
}
