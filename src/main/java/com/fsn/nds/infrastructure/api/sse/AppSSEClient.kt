/*
 * Singleton that builds one server-sent-event connection on first access and exposes its events
 * flow as an EventSource. The init block picks the endpoint by environment, adds a header
 * interceptor only when an app context exists, and installs a listener that reports non-IO errors.
 * As a lifecycle observer it connects on start and disconnects on stop. Connect goes ahead only
 * when SSE is enabled, the prioritisation flow is not blocking and the user is registered. On
 * create it forwards blocked-state emissions to a notification collector.
 */
package com.fsn.nds.infrastructure.api.sse

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.objects.RemoteConfig.SSEConfig
import com.fsn.nds.app.explore.notification.presentation.ExploreNotificationCollector
import com.fsn.nds.app.objects.User
import com.fsn.nds.infrastructure.ApiPrioritisationManager
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.Environment2
import com.fsn.nds.infrastructure.api.HeaderInterceptor
import com.fsn.nds.infrastructure.api.sse.provider.ServerSentEventClient.ServerSentEventConfig
import com.fsn.nds.infrastructure.api.sse.provider.ServerSentEventClient.ServerSentEventListener
import com.fsn.nds.infrastructure.utils.error.ErrorReportingHandler
import java.io.IOException
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import okhttp3.Response

object AppSSEClient : ServerSentEventClient, EventSource {

    /**
     * Built once in init; events, connect and disconnect all delegate to it.
     */
    val sseClient: com.fsn.nds.infrastructure.api.sse.provider.ServerSentEventClient
    override val events get() = sseClient.events

    /**
     * This and the two accessors below return the same singleton, typed as each interface for Java
     * callers.
     */
    @JvmStatic fun getSSEApi(): EventSource = this

    @JvmStatic fun getSSEApiClient(): ServerSentEventClient = this

    val sseApiClient: ServerSentEventClient get() = this

    init {
        val url = if(ApiConfig.environment == Environment2.Release) {
            "https://api.store.example/rtt/v1/sse/connection/start"
        } else {
            "https://preprod-api.store.example/rtt/v1/sse/connection/start"
        }
        val headers = mapOf("HttpAuthenticationScheme" to "token")
        val headerInterceptor = NDSApplication.getAppContext()?.let { HeaderInterceptor(it) }
        val interceptors = if (headerInterceptor != null) listOf(headerInterceptor) else emptyList()
        val config = SSEConfig.get()
        // Defaults to 5 retries when remote config is absent; connect later overwrites it with the
        // current config value.
        val maxRetryCount = config?.getMaxRetryCount() ?: 5
        val sseConfig = ServerSentEventConfig(
            method = "POST",
            jsonBody = """{"domain" : "FASHION"}""",
            headers = headers,
            maxRetryCount = maxRetryCount,
            interceptors = interceptors
        )
        sseClient = com.fsn.nds.infrastructure.api.sse.provider.ServerSentEventClient(url, sseConfig)
        sseClient.listener = object : ServerSentEventListener {
            override fun onMessage(data: String) {}
            override fun onError(throwable: RuntimeException) {
                // Failures whose cause is an IOException are not reported; every other failure
                // goes to error reporting.
                if (throwable.cause is IOException) return
                ErrorReportingHandler.reportError(throwable)
            }

            override fun onOpen() {}
            override fun onResponse(response: Response) {}
        }
    }

    override fun connect() {
        if (SSEConfig.isEnabled() && !ApiPrioritisationManager.blockSseFlow.value && User.getInstance(
                NDSApplication.getAppContext()
            ).isRegisteredUser
        ) {
            sseClient.maxRetryCount = SSEConfig.getMaxRetryCount()
            ServerSentEventClient.ServerSentEventClientActions.connect(sseClient)
        }
    }

    override fun disconnect(reason: String?) {
        // Runs on every disconnect, including the one from onStop, before the connection is
        // closed.
        SSEConfig.invalidate()
        ServerSentEventClient.ServerSentEventClientActions.disconnect(sseClient)
        // Only a logout reason clears the last message; onStop passes null, so backgrounding keeps
        // it.
        if ("logout" == reason) {
            sseClient._messages.value = null
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Tied to the owner's lifecycle scope, so collection is cancelled when that owner is
        // destroyed.
        owner.lifecycle.coroutineScope.launch {
            // Only forward the moments when the SSE flow becomes blocked
            val flow1 = ApiPrioritisationManager.blockSseFlow
            flow1
                .filter { it }
                .collect(ExploreNotificationCollector.sseStateCollector)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        connect()
    }

    override fun onStop(owner: LifecycleOwner) {
        disconnect(null)
    }
}
