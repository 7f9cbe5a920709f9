/*
 * Gives every Context one shared Preferences DataStore file for urgency tags.
 */
package com.fsn.nds.app

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.urgencyTagDataStore by preferencesDataStore(name = "urgencyTagDataStore")
