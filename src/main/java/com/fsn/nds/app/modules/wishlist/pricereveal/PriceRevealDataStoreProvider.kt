/*
 * Declares one process-wide preferences DataStore backed by the pr_data file, which every price
 * reveal class reaches as context.dataStore.
 */
package com.fsn.nds.app.modules.wishlist.pricereveal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "pr_data")
