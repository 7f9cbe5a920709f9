package com.fsn.nds.app.modules.pushoptin

import android.app.Application
import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.utils.dataStore.pushOptInDataStore
import com.fsn.nds.app.utils.dataStore.SetStringPreferenceValue
import com.fsn.nds.app.utils.dataStore.SetActionPreferenceValue

/**
 * Job to save two preference strings to the push opt-in store, [homeString] first and then [ocString].
 */
internal suspend fun PushOptInViewModel.savePrefStringsJob(homeString: String, ocString: String) {
    // Two separate edits: the home string stays written even if the second edit fails.
    getApplication<Application>().pushOptInDataStore
        .edit { SetActionPreferenceValue(homeString)(it) }
    // Runs only after the first edit has completed.
    getApplication<Application>().pushOptInDataStore
        .edit { SetStringPreferenceValue(ocString)(it) }
}
