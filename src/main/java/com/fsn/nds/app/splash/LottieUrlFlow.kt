/*
 * Exposes the wrapped preferences flow as the stored Lottie URL by handing collection to
 * LottieUrlFlowMapper.
 */
package com.fsn.nds.app.splash

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LottieUrlFlow(private val flow: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(LottieUrlFlowMapper(collector))
    }


}
