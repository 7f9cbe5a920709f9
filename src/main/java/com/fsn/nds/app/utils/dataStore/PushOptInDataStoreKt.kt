/*
 * A top-level Context extension delegate, so the app shares one Preferences DataStore kept under
 * the name pushOptIn.
 */
package com.fsn.nds.app.utils.dataStore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.pushOptInDataStore: DataStore<Preferences> by preferencesDataStore(name = "pushOptIn")
