/*
 * Flow that maps each upstream Preferences snapshot to the coachmark string by wrapping every
 * collector in PreferenceValueCollector.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringPreferenceFlow(private val upstream: Flow<Preferences>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(PreferenceValueCollector(collector))
    }
}
