/*
 * A DataStore edit action that removes every stored preference, not only the metric keys.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.local

import androidx.datastore.preferences.core.MutablePreferences

class ClearMetricsAction : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.clear()
    }
}
