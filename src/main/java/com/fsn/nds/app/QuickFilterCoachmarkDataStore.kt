/*
 * Exposes one process-wide preferences DataStore, reachable from any Context, stored under the
 * file name given here.
 */
package com.fsn.nds.app

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.quickFilterCoachmarkDataStore: DataStore<Preferences> by preferencesDataStore("quickFilterCoachmarkDataStore")
