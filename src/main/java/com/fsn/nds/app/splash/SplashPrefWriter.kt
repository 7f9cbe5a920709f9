/*
 * Applies a SplashPrefsEdit to the app data store, built from the key and the holder's version
 * code and time zone.
 */
package com.fsn.nds.app.splash

import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.DataStoreProvider
import com.fsn.nds.app.SplashPrefsEdit

suspend fun SplashPrefWriter(holder: SplashViewModel, key: String) {
    DataStoreProvider.getDataStore(holder.repositories.context).edit(
        SplashPrefsEdit(key, holder.versionCode, holder.timeZone)
    )
}
