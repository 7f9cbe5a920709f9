package com.fsn.nds.app.splash

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps [Preferences] snapshot into just the stored background url.
 */
internal class BgUrlCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Emits null when the background url key has never been written.
        downstream.emit(value[DynamicSplashDataStore.bgUrlKey])
    }

}
