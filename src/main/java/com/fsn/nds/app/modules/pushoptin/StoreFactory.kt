package com.fsn.nds.app.modules.pushoptin

import android.app.Application
import com.fsn.nds.app.modules.home.local.HomeCommonDataStore
import com.fsn.nds.app.utils.dataStore.PushOptInDataStore

/**
 * Builds the lazy initializer for a data store: 0 gives the push opt-in store, any other type the home store.
 */
internal fun PushOptInViewModel.storeFactory(type: Int): () -> Any {
    // Returns a lambda, not a store, so construction waits until the caller invokes it.
    return {
        when (type) {
            // Both stores get the application context rather than any shorter-lived one.
            0 -> PushOptInDataStore(getApplication<Application>().applicationContext)
            else -> HomeCommonDataStore(getApplication<Application>().applicationContext)
        }
    }
}
