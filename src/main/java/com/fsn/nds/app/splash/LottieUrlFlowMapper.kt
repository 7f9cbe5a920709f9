/*
 * Sends each Preferences value downstream as its lottieUrlKey entry, which is null when that key
 * was never written.
 */
package com.fsn.nds.app.splash

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LottieUrlFlowMapper(private val collector: FlowCollector<String?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[DynamicSplashDataStore.lottieUrlKey])
    }

}
