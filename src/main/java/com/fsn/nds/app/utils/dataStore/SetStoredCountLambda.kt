/*
 * Edit block that writes the constructor's value to CountPreferences.storedCountKey; any earlier
 * value is replaced, not added to.
 */
package com.fsn.nds.app.utils.dataStore

import androidx.datastore.preferences.core.MutablePreferences

class SetStoredCountLambda(
    private val value: Int
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[CountPreferences.storedCountKey] = value
    }
}
