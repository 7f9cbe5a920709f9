/*
 * Empties a preferences store via the view model's application, then resets a session flag.
 */
package com.fsn.nds.app.modules.pdp.edd.viewmodel

import android.app.Application

import androidx.datastore.preferences.core.edit

import com.fsn.nds.app.SessionCounter
import com.fsn.nds.app.plpEddDataStore as sessionCounterDataStore

suspend fun resetEddPreferencesJob(viewModel: EddViewModel) {
    viewModel.getApplication<Application>().sessionCounterDataStore.edit { it.clear() }
    // Skipped if the clear above throws.
    SessionCounter.quickFilterReady = false
}
