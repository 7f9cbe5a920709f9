/*
 * Exposes a Preferences flow as a nullable Int flow. Each collect subscribes upstream and sends
 * values through SessionCountMapCollector, so a missing count arrives as null.
 */
package com.fsn.nds.app.modules.pdp

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WishlistSessionCountFlow(private val upstream: Flow<Preferences>) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(SessionCountMapCollector(collector))
    }
}
