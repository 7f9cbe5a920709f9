/*
 * For each Preferences snapshot, forwards the wishListShareCoachMarkCountKey entry downstream,
 * cast unchecked to T.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class PrefValueCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[ShareCoachMarkKeys.wishListShareCoachMarkCountKey] as T)
    }
}
