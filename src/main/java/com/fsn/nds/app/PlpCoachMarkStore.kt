/*
 * Holds one preferences DataStore named plpCoachMarkDataStore and hands it out through the getter.
 */
package com.fsn.nds.app

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

object PlpCoachMarkStore {
    /**
     * The delegate creates the DataStore once and returns that same instance on later reads.
     */
    private val Context.plpCoachMarkDataStore: DataStore<Preferences> by preferencesDataStore("plpCoachMarkDataStore")


    fun getPlpCoachMarkDataStore2(context: Context): DataStore<Preferences> {
        return context.plpCoachMarkDataStore
    }
}
