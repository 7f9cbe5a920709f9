/*
 * Edit block passed to DataStore edit that stores the given value under
 * CtlCoachmarkManager.dismissedForSessionKey, which the PDP check reads.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetDismissedForSessionBlock(val dismissed: Boolean) : suspend (MutablePreferences) -> Unit {
   override suspend fun invoke(preferences: MutablePreferences) {
        preferences.set(CtlCoachmarkManager.dismissedForSessionKey, dismissed)
    }
}
