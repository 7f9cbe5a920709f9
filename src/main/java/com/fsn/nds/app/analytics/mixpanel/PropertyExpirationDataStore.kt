/*
 * Declares the mxp_property_expiration Preferences DataStore on Context; the delegate keeps one
 * instance per process.
 */
package com.fsn.nds.app.analytics.mixpanel

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.dataStore:
    DataStore<Preferences> by preferencesDataStore(
    name = "mxp_property_expiration"
)
