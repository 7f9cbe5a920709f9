package com.fsn.nds.app.modules.pushoptin

import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.utils.dataStore.getPushOptInDataStore2
import com.fsn.nds.app.utils.dataStore.setPushOptInFlagTrue

/**
 * Job to read the stored opt-in flag, updating the store when it is not set.
 * Posts result to [PushOptInViewModel.errorData].
 */
internal suspend fun PushOptInViewModel.optInStatusCheckJob() {
    // If denied permanently, true is posted and the flag is left untouched.
    if (getDataStore().isPermanentlyDenied()) {
        errorData.postValue(true)
    } else {
        getDataStore().context.getPushOptInDataStore2()
            .edit(setPushOptInFlagTrue())
        // False is posted only after the flag write has completed.
        errorData.postValue(false)
    }
}
