package com.fsn.nds.infrastructure.api.sse.provider

import androidx.lifecycle.LifecycleOwner
import com.fsn.nds.infrastructure.api.sse.EventSource
import com.fsn.nds.infrastructure.api.sse.SSEClientException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSources
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ServerSentEventClient(
    private val url: String,
    private val config: ServerSentEventConfig = ServerSentEventConfig()
) : com.fsn.nds.infrastructure.api.sse.ServerSentEventClient, EventSource {

    private val httpClient = run {
        // Deriving from the shared client keeps its connection pool and settings. Only the read
        // timeout and the extra interceptors are added on top.
        val builder = config.sharedClient?.newBuilder() ?: OkHttpClient.Builder()
        // An SSE stream can stay silent between events, so the read timeout is long (one hour by
        // default).
        builder.readTimeout(config.readTimeoutMillis, TimeUnit.MILLISECONDS)
        for (interceptor in config.interceptors) builder.addInterceptor(interceptor)
        builder.build()
    }

    /**
     * Starts as null, and eventStream drops null and empty values. Being a StateFlow, an event
     * equal to the previous one is not emitted again.
     */
    internal val _messages = MutableStateFlow<String?>(null)
    private val exceptionHandler = ExceptionHandler()
    internal var scope: CoroutineScope? = null
    /**
     * Volatile because it is written on an IO thread of the scope and read by disconnect on the
     * caller's thread.
     */
    @Volatile
    private var eventSource: RealEventSource? = null

    internal var maxRetryCount = config.maxRetryCount
    internal var retryCount = 0
    private var reconnectJob: Job? = null
    /**
     * Configuration for the server-sent event client.
     * @param method The HTTP method to use for the SSE request.
     * @param jsonBody The optional JSON body to send with the request.
     * @param headers The optional headers to send with the request.
     * @param maxRetryCount The maximum number of retries to perform when the SSE connection fails.
     * @param retryDelayMillis The delay in milliseconds between retries.
     * @param sharedClient If non-null, the client is based on the shared application HTTP client.
     * @param interceptors The optional interceptors to add to the HTTP client.
     */
    data class ServerSentEventConfig(
        val method: String = "GET",
        val jsonBody: String? = null,
        val headers: Map<String, String> = mapOf(),
        val maxRetryCount: Int = 5,
        val retryDelayMillis: Long = 5_000,
        val sharedClient: OkHttpClient? = null,
        val interceptors: List<Interceptor> = listOf(),
        /**
         * The read timeout in milliseconds for an SSE connection. Default is 1 hour.
         */
        val readTimeoutMillis: Long = TimeUnit.HOURS.toMillis(1)
    )

    /**
     * Listener for the server-sent event client.
     */
    interface ServerSentEventListener {
        fun onError(error: java.lang.RuntimeException)
        fun onResponse(response: okhttp3.Response)
        fun onOpen()
        fun onMessage(data: String)
    }

    var listener: ServerSentEventListener? = null

    /**
     * Only one retry may be pending, so a close or failure arriving while one waits is ignored.
     */
    internal fun scheduleRetry() {
        if (reconnectJob?.isActive == true)
            return

        reconnectJob = scope?.launch {
            // With the defaults this allows at most 5 further attempts, each after 5000 ms. The
            // count resets on a successful open or on disconnect.
            if (retryCount >= maxRetryCount)
                return@launch

            retryCount++
            kotlinx.coroutines.delay(config.retryDelayMillis)
            startEventSource()
        }
    }

    private fun startEventSource() {
        // OkHttp rejects a body for GET and requires one for POST or PUT, so jsonBody must match
        // the method.
        val requestBuilder = Request.Builder()
            .url(url)
            .method(
                config.method,
                config.jsonBody?.toRequestBody("application/json".toMediaType())
            )
            .addHeader("Accept", "text/event-stream")

        // addHeader appends, so a configured Accept header adds a second value rather than
        // replacing the one above.
        for ((key, value) in config.headers) {
            requestBuilder.addHeader(key, value)
        }

        val request = requestBuilder.build()
        val eventListener = SSEEventListener(this)
        // The new event source starts its request immediately.
        eventSource = EventSources.createFactory(httpClient)
            .newEventSource(request, eventListener) as RealEventSource
    }

    /**
     * A flow of server-sent events as strings.
     */
    override val events: Flow<String>
        get() = _messages.filterNotNull().filter { it.isNotEmpty() }

    override fun connect() {
        // Cancels the old scope, any pending retry and the open stream before starting again.
        disconnect(null)
        // Uncaught coroutine exceptions reach listener.onError as SSEClientException.
        scope = CoroutineScope(Dispatchers.IO + exceptionHandler)
        val localCall = scope!!

        localCall.launch { startEventSource() }
    }

    override fun disconnect(reason: String?) {
        scope?.cancel()
        // Gives the next connect the full retry budget.
        retryCount = 0
        eventSource?.cancel()
    }

    override fun onStart(owner: LifecycleOwner) {
        connect()
    }

    override fun onStop(owner: LifecycleOwner) {
        disconnect(null)
    }

    private inner class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            listener?.onError(SSEClientException(cause = exception))
        }
    }
}
