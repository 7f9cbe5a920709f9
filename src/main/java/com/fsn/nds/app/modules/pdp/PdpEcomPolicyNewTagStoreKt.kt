/*
 * Declares the Preferences DataStore that IncrementSessionCountAction edits; the
 * preferencesDataStore delegate keeps one instance per process for this file name.
 */
package com.fsn.nds.app.modules.pdp

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.pdpEcomPolicyNewTagDataStore: DataStore<Preferences> by preferencesDataStore(name = "pdpEcomPolicyNewTagSessionDataStore")
