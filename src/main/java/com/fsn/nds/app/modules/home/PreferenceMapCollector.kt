/*
 * Adapts a downstream collector to a Preferences flow: each snapshot is reduced to its
 * dialogShownKey value, cast unchecked to T and forwarded.
 */
package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceMapCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val v = value[CouponPreferences.dialogShownKey]
        @Suppress("UNCHECKED_CAST")
        downstream.emit(v as T)
    }
}
