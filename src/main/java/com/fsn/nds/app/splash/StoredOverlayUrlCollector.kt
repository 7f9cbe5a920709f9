package com.fsn.nds.app.splash

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps [Preferences] snapshot into just the stored overlay url.
 */
internal class StoredOverlayUrlCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Emits null when the overlay url key has never been written.
        downstream.emit(value[DynamicSplashDataStore.overlayUrlKey])
    }

}
