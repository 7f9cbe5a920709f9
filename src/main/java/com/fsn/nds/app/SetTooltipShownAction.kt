/*
 * Edit action that marks the tooltip as shown, using the key held by TooltipPreferences.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.MutablePreferences

class SetTooltipShownAction(private val store: TooltipPreferences) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[store.tooltipShownKey] = true
    }

}
