/*
 * Gives every Context a Preferences DataStore named genderFilterCoachmarkDataStore, created
 * through the preferencesDataStore delegate.
 */
package com.fsn.nds.app

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.genderFilterCoachmarkDataStore: androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> by preferencesDataStore(name = "genderFilterCoachmarkDataStore")
