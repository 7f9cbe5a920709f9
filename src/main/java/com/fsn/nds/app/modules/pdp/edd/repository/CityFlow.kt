/*
 * Maps each preferences snapshot from the source flow to its stored city value, or null when that
 * key is absent.
 */
package com.fsn.nds.app.modules.pdp.edd.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CityFlow (private val source: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect (collector: FlowCollector<String?>) =
        source.collect(CityMapCollector(collector))
}
