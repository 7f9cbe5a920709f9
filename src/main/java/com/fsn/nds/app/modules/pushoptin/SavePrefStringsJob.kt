package com.fsn.nds.app.modules.pushoptin

import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.utils.dataStore.getPushOptInDataStore2
import com.fsn.nds.app.utils.dataStore.setStringPreferenceValue
import com.fsn.nds.app.utils.dataStore.setStringPreferenceValueH

/**
 * Job to save two preference strings to the push opt-in store, [homeString] first and then [ocString].
 */
internal suspend fun PushOptInViewModel.savePrefStringsJob(homeString: String, ocString: String) {
    // Two separate edits: the home string stays written even if the second edit fails.
    getDataStore().context.getPushOptInDataStore2()
        .edit(setStringPreferenceValueH(homeString))
    // Runs only after the first edit has completed.
    getDataStore().context.getPushOptInDataStore2()
        .edit(setStringPreferenceValue(ocString))
}
