package com.fsn.nds.app.modules.pdp.edd.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Any T other than Preferences fails with ClassCastException when emitted.
 */
class CityMapCollector<T> (private val downstream: FlowCollector<String?>): FlowCollector<T> {
    override suspend fun emit (value: T) {
        // Reads the city from the preferences and emits it downstream.
        downstream.emit((value as Preferences)[EddDatastore.cityKey])
    }
}
