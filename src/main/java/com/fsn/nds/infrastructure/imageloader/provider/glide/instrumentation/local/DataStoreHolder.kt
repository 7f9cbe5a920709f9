/*
 * Top-level delegate, so every Context reaches the same preferences DataStore file, which
 * MetricsReporter updates with running totals.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "instrumentation")
