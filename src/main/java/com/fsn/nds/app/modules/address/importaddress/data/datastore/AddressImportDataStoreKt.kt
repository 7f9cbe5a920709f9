package com.fsn.nds.app.modules.address.importaddress.data.datastore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

// Extension property for DataStore instance
val Context.dataStore by preferencesDataStore(name = "addressImportDataStore")
