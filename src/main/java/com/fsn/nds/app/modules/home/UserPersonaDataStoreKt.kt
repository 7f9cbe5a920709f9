/*
 * Declares a Context extension for a preferences DataStore named user_persona_data, created lazily
 * by the preferencesDataStore delegate, one instance per process.
 */
package com.fsn.nds.app.modules.home

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.userPersonaDataStore: DataStore<Preferences> by preferencesDataStore(name = "user_persona_data")
