/*
 * Maps each incoming Preferences snapshot to its stored last reset time, emitting null downstream
 * when the key is absent.
 */
package com.fsn.nds.app.modules.home

internal class LastResetTimeCollector<T>(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Long?>,
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit((value as androidx.datastore.preferences.core.Preferences)[HomeNudgeDataStore.lastResetTimeKey])
    }
}
