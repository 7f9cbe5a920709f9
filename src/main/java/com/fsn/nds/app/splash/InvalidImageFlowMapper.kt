/*
 * Sends each Preferences value downstream as its invalidImageKey entry, which is null when that
 * key was never written.
 */
package com.fsn.nds.app.splash

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class InvalidImageFlowMapper(private val collector: FlowCollector<Boolean?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[DynamicSplashDataStore.invalidImageKey])
    }

}
