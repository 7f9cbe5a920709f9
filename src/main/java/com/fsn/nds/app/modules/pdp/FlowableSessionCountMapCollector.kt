/*
 * Turns each Preferences snapshot into the count stored under WishlistSessionStore.sessionCountKey
 * and emits it downstream, emitting 0 when the key is absent.
 */
package com.fsn.nds.app.modules.pdp

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FlowableSessionCountMapCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val count = value[WishlistSessionStore.sessionCountKey] ?: 0
        downstream.emit(count)
    }
}
