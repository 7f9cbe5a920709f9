/*
 * Exposes one process-wide Preferences DataStore on every Context; the delegate creates it lazily
 * and reuses it.
 */
package com.fsn.nds.app.modules.pdp.edd.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "best_buy_data")
