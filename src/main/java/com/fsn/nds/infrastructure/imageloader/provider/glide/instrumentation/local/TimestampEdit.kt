/*
 * Edit block for DataStore.edit that writes the given timestamp under the sent-at key, replacing
 * any earlier value.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.local

import androidx.datastore.preferences.core.MutablePreferences

class TimestampEdit(
    private val timestamp: Long
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[InstrumentationDatastore.sentAtKey] = timestamp
    }

}
