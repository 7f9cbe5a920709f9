/*
 * Turns a Preferences flow into a Boolean flow. Each collect subscribes to `$upstream` through a
 * new BooleanPreferenceCollector, so every snapshot yields one Boolean.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanPreferenceFlow internal constructor(
    private val `$upstream`: Flow<Preferences>,
    private val `this$0`: TooltipPreferences
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>): Unit {
        `$upstream`.collect(BooleanPreferenceCollector<Boolean>(collector, `this$0`))
    }
}
