/*
 * Emits the value stored under WishlistSessionStore.sessionCountKey for each Preferences snapshot,
 * passing null rather than 0 when the key is absent.
 */
package com.fsn.nds.app.modules.pdp

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SessionCountMapCollector(
    private val downstream: FlowCollector<Int?>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val count = value[WishlistSessionStore.sessionCountKey]
        downstream.emit(count)
    }
}
