package com.fsn.nds.app.splash

import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.splash.DynamicSplashDataStore.Keys.invalidImageKey
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine function to update the splash screen state in the DataStore.
 *
 * This function asynchronously sets the `invalidImageKey` preference to `true` in the DataStore,
 * indicating that the image is invalid.
 *
 * @param factory An instance of `DynamicSplashDataStore.Factory` used to reach the DataStore.
 */
internal class SetInvalidImageCoroutine(private val factory: DynamicSplashDataStore.Factory) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // edit applies the change as one atomic read-modify-write and suspends until it is
        // persisted. The flag is set to true, never back to false.
        factory.store.context.dataStore.edit {
            it[invalidImageKey] = true
        }
    }
}
