/*
 * Blanks both interaction location and action to empty strings, so getInteractionLocationAndAction
 * then returns null instead of a pair.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.MutablePreferences

class ClearInteractionLambda : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[PushOptInDataStore.interactionLocationKey] = ""

        mutablePreferences[PushOptInDataStore.actionKey] = ""
    }
}
