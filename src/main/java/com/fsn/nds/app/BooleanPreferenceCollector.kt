/*
 * Maps each Preferences snapshot to the tooltip-shown flag of `this$0` and emits it to
 * `$downstream`, emitting false while the key is unset.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BooleanPreferenceCollector<T> internal constructor(
    private val `$downstream`: FlowCollector<Boolean>,
    private val `this$0`: TooltipPreferences
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences): Unit {
        `$downstream`.emit(value[`this$0`.tooltipShownKey] ?: false)
    }
}
