/*
 * Gives every caller the one preferences DataStore named userMetaData.
 */
package com.fsn.nds.app

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

object DataStoreProvider {

    /**
     * The preferencesDataStore delegate keeps a single store per process for this name, so all
     * callers share it.
     */
    private val Context.userMetaDataStore: DataStore<Preferences> by preferencesDataStore(name = "userMetaData")

    fun getDataStore(context: Context): DataStore<Preferences> {
        return context.userMetaDataStore
    }
}
