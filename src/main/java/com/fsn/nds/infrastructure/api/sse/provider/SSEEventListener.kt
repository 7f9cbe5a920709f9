/*
 * Bridges OkHttp event-source callbacks to the owning client. Each payload goes to the client's
 * message flow and listener, and a successful open resets the retry count. A close or failure asks
 * the client to schedule a reconnect before the listener is notified.
 */
package com.fsn.nds.infrastructure.api.sse.provider

import com.fsn.nds.infrastructure.api.sse.SSEConnectionException
import com.fsn.nds.infrastructure.api.sse.SSEServerException
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * EventSourceListener for handling server-sent events.
 * @param client The ServerSentEventClient to notify of events.
 */
class SSEEventListener(private val client: ServerSentEventClient) : EventSourceListener() {

    override fun onEvent(
        eventSource: EventSource,
        id: String?,
        type: String?,
        data: String
    ) {
        // With no scope the event is dropped, and once disconnect cancels the scope, new launches
        // no longer run.
        client.scope?.launch {
            client._messages.value = data
            client.listener?.onMessage(data)
        }
    }

    override fun onClosed(eventSource: EventSource) {
        client.scheduleRetry()
        client.listener?.onOpen()
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        client.scheduleRetry()

        // A response means the server answered, so its URL and status are reported; otherwise it
        // is a connection error.
        val error = if (response != null) {
            SSEServerException(response.request.url.toString(), response.code, response.toString(), t)
        } else {
            SSEConnectionException(cause = t)
        }

        client.listener?.onError(error)
    }

    override fun onOpen(eventSource: EventSource, response: Response) {
        client.retryCount = 0
        client.listener?.onResponse(response)
    }
}
