package com.fsn.nds.app.modules.pdp.edd.viewmodel

import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.CounterIncrementEditor
import com.fsn.nds.app.PlpEddDataStore
import com.fsn.nds.app.SessionCounter

class ResetDismissedFlagJob (private val viewModel: EddViewModel) {

    suspend fun run() {
        var sessionCounter = SessionCounter(viewModel.getApplication())
        val settings = PlpEddDataStore.getPlpEddDataStore(sessionCounter.context)
        // DataStore edit suspends until the change is written, so sessionReady is cleared only
        // after that.
        settings.edit(CounterIncrementEditor(sessionCounter))
        SessionCounter.sessionReady = false
    }
}
