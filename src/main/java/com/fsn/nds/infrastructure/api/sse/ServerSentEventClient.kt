/*
 * Lifecycle-observing contract for a client that connects and disconnects; the nested actions
 * object forwards to the client and always passes a null reason on disconnect.
 */
package com.fsn.nds.infrastructure.api.sse

import androidx.lifecycle.DefaultLifecycleObserver

interface ServerSentEventClient : DefaultLifecycleObserver {

    object ServerSentEventClientActions {
        fun connect(client: ServerSentEventClient) {
            client.connect()
        }

        fun disconnect(client: ServerSentEventClient) {
            client.disconnect(null)
        }
    }

    fun connect()
    fun disconnect(reason: String?)
}
