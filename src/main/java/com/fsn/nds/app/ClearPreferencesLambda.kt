package com.fsn.nds.app

import androidx.datastore.preferences.core.MutablePreferences

/** Suspend block that removes every stored preference. */
class ClearPreferencesLambda : suspend (MutablePreferences) -> Unit {
    /**
     * Removes every key in one transaction when passed to edit.
     */
    override suspend operator fun invoke(it: MutablePreferences) { it.clear() }
}
