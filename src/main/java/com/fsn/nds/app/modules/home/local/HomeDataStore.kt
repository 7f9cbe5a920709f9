/*
 * Gives every Context one shared Preferences DataStore named "homeCommonDataStore", created lazily
 * by the preferencesDataStore delegate.
 */
@file:JvmName("HomeDataStore")

package com.fsn.nds.app.modules.home.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "homeCommonDataStore")
