package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SessionCountStoreCollector() : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val currentCount = value[SessionCountStore.sessionCountKey] ?: 0

        // No downstream collector is attached, so emitting always fails.
        throw NullPointerException()
    }
}
