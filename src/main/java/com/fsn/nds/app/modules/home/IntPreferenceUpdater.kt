/*
 * Acts as a DataStore edit transform that writes the launch count given at construction under the
 * home nudge launch-count key.
 */
package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.MutablePreferences

class IntPreferenceUpdater(private val value: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[HomeNudgeDataStore.appLaunchCountKey] = HomeNudgeDataStore.appLaunchCountKey.let { value }
    }
}
