/*
 * Adds one to the is_shown count inside an edit block; a missing key counts as 0, so the first
 * call stores 1.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.MutablePreferences

class IncrementShownCountLambda : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(mutablePreferences: MutablePreferences) {

        val currentValue =
            mutablePreferences[PushOptInDataStore.isShownKey] ?: 0

        mutablePreferences[PushOptInDataStore.isShownKey] = currentValue + 1
    }
}
