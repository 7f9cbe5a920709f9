/*
 * Adds a Context extension giving one Preferences DataStore, stored in a file named
 * brand_book_education_data and created lazily by the preferencesDataStore delegate.
 */
package com.fsn.nds.app.modules.pdp.brandbook

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "brand_book_education_data")
