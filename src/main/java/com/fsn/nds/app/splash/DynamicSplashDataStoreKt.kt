/*
 * Declares one Preferences DataStore named "dynamicSplash" that any Context reaches through this
 * extension property.
 */
package com.fsn.nds.app.splash

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "dynamicSplash")
