/*
 * A collector that maps each preferences snapshot to the stored unique id and sends it downstream.
 */
package com.fsn.nds.app.splash

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps [Preferences] snapshot into just the stored id.
 */
internal class StoredIdMapCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // An unset key gives null, so downstream sees every snapshot, including those without an
        // id.
        downstream.emit(value[DynamicSplashDataStore.uniqueIdKey])
    }

}
