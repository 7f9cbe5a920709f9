/*
 * Exposes the wrapped preferences flow as the stored invalid-image flag by handing collection to
 * InvalidImageFlowMapper.
 */
package com.fsn.nds.app.splash

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InvalidImageFlow(private val flow: Flow<Preferences>) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        flow.collect(InvalidImageFlowMapper(collector))
    }


}
