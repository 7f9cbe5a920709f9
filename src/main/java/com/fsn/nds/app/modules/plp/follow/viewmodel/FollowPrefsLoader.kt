/*
 * Keeps viewModel.urgencyDismissed in step with urgencyTagDataStore. Repeated equal snapshots are
 * dropped, BooleanPreferenceFlow maps them to Booleans, and each value is written to the view
 * model. load suspends until the flow completes or its coroutine is cancelled.
 */
package com.fsn.nds.app.modules.plp.follow.viewmodel

import android.app.Application
import com.fsn.nds.app.BooleanPreferenceFlow
import com.fsn.nds.app.TooltipPreferences
import com.fsn.nds.app.urgencyTagDataStore
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class FollowPrefsLoader(private val viewModel: PlpFollowViewModel) {
     suspend fun load() {
        val prefs = TooltipPreferences(viewModel.getApplication<Application>())
        val concreteFlow = prefs.context.urgencyTagDataStore.data.distinctUntilChanged()
        val wrappedFlow = BooleanPreferenceFlow(concreteFlow, prefs)
        wrappedFlow.collectLatest { value ->
            viewModel.urgencyDismissed = value
        }
    }
}
