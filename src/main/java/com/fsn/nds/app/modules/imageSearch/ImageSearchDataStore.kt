/*
 * Gives every Context the same process-wide preferences DataStore, which holds the image-search
 * session counters.
 */
package com.fsn.nds.app.modules.imageSearch

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.imageSearchDataStore by preferencesDataStore(name = "imageSearchSessionDataStore")
