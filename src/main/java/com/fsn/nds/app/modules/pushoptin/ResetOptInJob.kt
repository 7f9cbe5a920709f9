package com.fsn.nds.app.modules.pushoptin

import android.app.Application
import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.utils.dataStore.ClearInteractionLambda
import com.fsn.nds.app.utils.dataStore.pushOptInDataStore

/**
 * Job to reset push opt-in by posting the stored interaction location and action, then clearing them.
 * Posts result to [PushOptInViewModel.loadingData].
 */
internal suspend fun PushOptInViewModel.resetOptInJob() {
    val pair = getDataStore().getInteractionLocationAndAction()
    // With nothing stored, nothing is posted and nothing is cleared.
    if (pair != null) {
        // Posted before the clear, so observers get the pair even if the edit fails.
        loadingData.postValue(pair)
        getApplication<Application>().pushOptInDataStore
            .edit(ClearInteractionLambda())
    }
}
