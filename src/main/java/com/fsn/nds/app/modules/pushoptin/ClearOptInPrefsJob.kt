/*
 * Suspends until one transactional edit of the application's home data store finishes, applying
 * IncrementHomeLoadCountAction to its mutable preferences.
 */
package com.fsn.nds.app.modules.pushoptin

import android.app.Application
import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.modules.home.local.IncrementHomeLoadCountAction
import com.fsn.nds.app.modules.home.local.dataStore

/**
 * Job to update the home data store's preferences.
 */
internal suspend fun PushOptInViewModel.resetOptInPrefsJob() {
    getApplication<Application>()
        .dataStore
        .edit { IncrementHomeLoadCountAction(it)() }
}
