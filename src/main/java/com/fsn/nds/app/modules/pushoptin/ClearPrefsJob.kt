/*
 * Suspends until one transactional edit of the application's push opt-in data store finishes,
 * handing a new IncrementShownCountLambda to edit as the transform.
 */
package com.fsn.nds.app.modules.pushoptin

import android.app.Application
import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.utils.dataStore.pushOptInDataStore
import com.fsn.nds.app.utils.dataStore.IncrementShownCountLambda

/**
 * Job to update the push opt-in store's preferences.
 */
internal suspend fun PushOptInViewModel.clearPrefsJob() {
    getApplication<Application>().pushOptInDataStore
        .edit(IncrementShownCountLambda())
}
