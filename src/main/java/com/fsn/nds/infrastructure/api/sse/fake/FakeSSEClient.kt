/*
 * Supplies an event source with no network: events always yields the fixed text "{}", since
 * nothing here changes state. Connecting only creates a fresh IO coroutine scope, disconnecting
 * cancels it, and lifecycle start and stop map onto connect and disconnect.
 */
package com.fsn.nds.infrastructure.api.sse.fake

import androidx.lifecycle.LifecycleOwner
import com.fsn.nds.infrastructure.api.sse.EventSource
import com.fsn.nds.infrastructure.api.sse.ServerSentEventClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class FakeSSEClient: EventSource, ServerSentEventClient {
    private val state = MutableStateFlow("{}")
    private var scope: CoroutineScope? = null

    override val events: Flow<String>
        get() = state

    override fun connect() {
        // Cancels any earlier scope first, so repeated connects leave only one live scope.
        disconnect(null)
        scope = CoroutineScope(Dispatchers.IO)
        // TODO on Connectioin currently nothing to do
    }

    override fun onStart(owner: LifecycleOwner) {
        connect()
    }

    override fun onStop(owner: LifecycleOwner) {
        disconnect(null)
    }

    override fun disconnect(reason: String?) {
        // TODO on Stop currnetly nothign to do
        scope?.cancel()
    }
}
