/*
 * Reads plpZoomSessionCountKey from each Preferences snapshot and emits the raw value, cast to T,
 * to `$upstream`.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PlpZoomSessionCountCollector<T> internal constructor(
    private val `$upstream`: FlowCollector<T>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences): Unit {
        `$upstream`.emit(ProductListSwipeCoachMarkDataStore.plpZoomSessionCountKey.let { key -> value[key] as T })
    }
}
