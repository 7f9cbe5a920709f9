/*
 * Applies SetTooltipShownAction, built around a fresh TooltipPreferences, to the urgency tag
 * DataStore in one edit that suspends until written.
 */
package com.fsn.nds.app.modules.plp.follow.viewmodel

import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.SetTooltipShownAction
import com.fsn.nds.app.TooltipPreferences
import com.fsn.nds.app.urgencyTagDataStore

internal suspend fun PlpFollowViewModel.ResetFollowStoreTask() {
    val tooltipPref = TooltipPreferences(getApplication())
    tooltipPref
        .context
        .urgencyTagDataStore
        .edit { SetTooltipShownAction(tooltipPref)(it) }
}
