/*
 * Holds the boolean preference key recording whether the tooltip was shown.
 */
package com.fsn.nds.app

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey

class TooltipPreferences(val context: Context) {
    val tooltipShownKey = booleanPreferencesKey("tooltipShown")
}
