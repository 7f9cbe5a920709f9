package com.fsn.nds.app.splash

import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.splash.DynamicSplashDataStore.Keys.invalidLottieKey
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine function to update the DataStore by setting the `invalidLottieKey` to `true`,
 * marking a Lottie resource as invalid.
 *
 * @param factory An instance of [DynamicSplashDataStore.Factory] used to access the DataStore.
 */
internal class SetInvalidLottieCoroutine(private val factory: DynamicSplashDataStore.Factory) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This is an atomic edit that is persisted before returning. isInvalidLottie() then reads
        // true, as this class never writes false.
        factory.store.context.dataStore.edit {
            it[invalidLottieKey] = true
        }
    }
}
