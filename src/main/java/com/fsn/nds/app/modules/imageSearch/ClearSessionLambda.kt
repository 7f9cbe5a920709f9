/*
 * Wipes every entry from the given mutable preferences, shaped to be passed as a DataStore edit
 * transform.
 */
package com.fsn.nds.app.modules.imageSearch

import androidx.datastore.preferences.core.MutablePreferences

internal class ClearSessionLambda : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.clear()
    }
}
