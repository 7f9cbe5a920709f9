/*
 * Empties the property-expiration DataStore reached through manager.preferences.context, removing
 * every key within one atomic edit transaction.
 */
package com.fsn.nds.app.analytics.mixpanel

import androidx.datastore.preferences.core.edit

internal class ClearPropertiesJob(private val manager: MixpanelEventHelper) {
    suspend fun clearProperties() {
        manager.preferences.context.dataStore.edit { preferences ->
            PreferencesClearer(preferences).clear()
        }
    }
}
