/*
 * Serves as a suspend effect body that ignores its coroutine scope.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope

/**
 * Passes the current state value to onChange.
 */
internal class StateChangeEffect(
    private val onChange: (Any?) -> Unit,
    private val state: State<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is read only when the effect runs, so later changes reach onChange only if the
        // effect is launched again.
        onChange(state.value)
    }
}
