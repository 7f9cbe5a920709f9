package com.fsn.nds.app.modules.address.importaddress.data.datastore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

// Extension property for DataStore instance
val Context.addressImportDataStore by preferencesDataStore(name = "addressImportDataStore")
