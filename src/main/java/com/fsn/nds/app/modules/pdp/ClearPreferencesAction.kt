package com.fsn.nds.app.modules.pdp

import androidx.datastore.preferences.core.MutablePreferences

// Edit block that removes every stored preference
val clearPreferences: suspend (MutablePreferences) -> Unit = { mutablePrefs ->
    mutablePrefs.clear()
}
