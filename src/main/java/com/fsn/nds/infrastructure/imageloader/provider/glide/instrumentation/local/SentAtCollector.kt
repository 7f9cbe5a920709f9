/*
 * Maps each Preferences snapshot to its stored sentAt value, passing null downstream when the key
 * is absent.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SentAtCollector<T>(private val downstream: FlowCollector<Long?>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        val sentAt = prefs[InstrumentationDatastore.sentAtKey]
        downstream.emit(sentAt)
    }

}
