/*
 * Declares a Context extension holding a preferences DataStore named ctlPref, which the
 * preferencesDataStore delegate creates lazily.
 */
@file:JvmName("PushOptInDataStoreProvider")

package com.fsn.nds.app.utils.dataStore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "ctlPref")
