/*
 * Applies a QuickFilterCountEdit, built from a fresh SessionCounter, to the plpEddDataStore
 * preferences in a single edit transaction, then clears SessionCounter.sessionReady.
 */
package com.fsn.nds.app.modules.pdp.edd.viewmodel

import android.app.Application
import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.QuickFilterCountEdit
import com.fsn.nds.app.SessionCounter
import com.fsn.nds.app.plpEddDataStore

class ResetDismissedFlagJob (private val viewModel: EddViewModel) {

    suspend fun run() {
        var sessionCounter = SessionCounter(viewModel.getApplication())
        val settings = viewModel.getApplication<Application>().plpEddDataStore
        settings.edit { QuickFilterCountEdit(sessionCounter)(it) }
        // The flag is cleared only after edit, which suspends until the change is persisted.
        SessionCounter.sessionReady = false
    }
}
