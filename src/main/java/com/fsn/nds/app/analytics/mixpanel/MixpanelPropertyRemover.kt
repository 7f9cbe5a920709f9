/*
 * Removes expired analytics properties. For each name the helper returns, it unregisters the
 * Mixpanel super property when a tracker exists and tracking isn't opted out, then deletes the
 * string key with the same name from the DataStore.
 */
package com.fsn.nds.app.analytics.mixpanel

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

class MixpanelPropertyRemover(private val provider: MixpanelEventHelper) {

    suspend fun removeExpiredProperties() {
        // A null list ends the call with nothing removed, and an empty list loops zero times.
        val expProps = provider.getPropertiesToRemove() ?: return
        val context = provider.preferences.context

        for (propName in expProps) {
            // Drop the super property from Mixpanel's persisted cache unless tracking is opted out
            val mixpanel = MixpanelTracker.mixpanel
            if (mixpanel != null && !mixpanel.hasOptedOutTracking()) {
                mixpanel.unregisterSuperProperty(propName)
            }

            context.dataStore
                .edit { preferences -> preferences.remove(stringPreferencesKey(propName)) }
        }
    }
}
