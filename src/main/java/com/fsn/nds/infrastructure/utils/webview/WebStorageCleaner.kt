/*
 * Decides from requested limits whether stored web data must be wiped, and then wipes it. Each
 * non-null LimitConfig written to inputFlow is compared in evaluateLimits with two values read
 * from the data source, which also stores any larger request. Results that ask for a clear are
 * placed in resultFlow. A coroutine started by register reads resultFlow and calls the matching
 * StorageOperations. getInstance builds one shared cleaner from the application context.
 */
package com.fsn.nds.infrastructure.utils.webview

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebStorage
import com.fsn.nds.app.modules.home.local.HomeCommonDataStore
import com.fsn.nds.infrastructure.model.LimitConfig
import com.fsn.nds.infrastructure.model.LimitResult
import com.fsn.nds.infrastructure.utils.coroutines.DefaultDispatcherProvider
import com.fsn.nds.infrastructure.utils.coroutines.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class WebStorageCleaner(
    datastore: HomeCommonDataStore,
    val storageOperations: StorageOperations,
    dispatchers: DispatcherProvider,
) {
    private val limitSource: WebViewDataSource = datastore
    private val dispatchers: DispatcherProvider = dispatchers
    /**
     * Writing a config equal to the current value does not re-run evaluation, because a StateFlow
     * skips equal consecutive values.
     */
    val inputFlow = MutableStateFlow<LimitConfig?>(null)
    internal val resultFlow = MutableStateFlow<LimitResult?>(null)
    var cleanupJob: Job? = null

    /**
     * The SupervisorJob keeps a failing child from cancelling the scope. The evaluation pipeline
     * runs here on IO for the life of the object.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        // Single reactive pipeline with plain suspend functions
        scope.launch {
            // Configs with both limits null are dropped, and results that need no clear are never
            // stored. Apart from its first null, resultFlow only holds results that ask for a
            // clear.
            inputFlow
                .filterNotNull()
                .filter { it.sessionLimit != null || it.userId != null }
                .map { evaluateLimits(it) }
                .filter { it.requiresStorageClear || it.requiresCookieClear }
                .collect(resultFlow)
        }
    }

    private suspend fun evaluateLimits(config: LimitConfig): LimitResult {
        val sessionRemaining = limitSource.refreshAll()
        val localRemaining = limitSource.loadInitial()

        val requestedSessionLimit = config.sessionLimit ?: 0
        val requestedLocalLimit = config.userId ?: 0

        // A clear needs a positive stored value that the request exceeds. With stored 5 and
        // requested 8, a clear is flagged. With stored 0 and requested 8, no clear is flagged.
        val requiresStorageClear = sessionRemaining > 0 && requestedSessionLimit > sessionRemaining
        val requiresCookieClear = localRemaining > 0 && requestedLocalLimit > localRemaining

        // Persist the requested limits when they exceed the stored ones
        if (requestedSessionLimit > sessionRemaining) {
            limitSource.loadPage(requestedSessionLimit)
        }
        // The second value follows the same rule. It is written with refreshPage even when no
        // clear was flagged, for example stored 0 and requested 3.
        if (requestedLocalLimit > localRemaining) {
            limitSource.refreshPage(requestedLocalLimit)
        }

        return LimitResult(requiresStorageClear, requiresCookieClear)
    }

    // Clears web data whenever the evaluated limits ask for it
    fun register(scope: CoroutineScope) {
        // The job belongs to the caller's scope, so cancelling that scope stops clearing. A cookie
        // clear also clears the WebView cache first.
        cleanupJob = scope.launch {
            resultFlow
                .filterNotNull()
                .filter { it.requiresStorageClear || it.requiresCookieClear }
                .collect { result ->
                    if (result.requiresStorageClear) {
                        storageOperations.clearStorage()
                    }
                    if (result.requiresCookieClear) {
                        storageOperations.clearWebViewCache()
                        storageOperations.clearCookies()
                    }
                }
        }
    }

    companion object {
        @Volatile
        private var instance: WebStorageCleaner? = null
        
        fun getInstance(context: Context): WebStorageCleaner {
            // Double-checked locking: the volatile read skips the lock once an instance is set.
            // The second check inside synchronized stops two threads from both creating one.
            return instance ?: synchronized(this) {
                instance ?: create(context).also { instance = it }
            }
        }

        fun create(context: Context): WebStorageCleaner {
            // Only the application context is kept, so the shared instance holds no shorter-lived
            // context.
            val safeContext = context.applicationContext
            val datastore = HomeCommonDataStore(safeContext)
            // If either platform singleton cannot be obtained, StorageOperations.None is used
            // instead of WebDataClearer.
            val ops: StorageOperations = try {
                val cm = CookieManager.getInstance()
                val ws = WebStorage.getInstance()
                WebDataClearer(safeContext, cm, ws)
            } catch (e: Exception) {
                StorageOperations.None
            }
            return WebStorageCleaner(
                datastore = datastore,
                storageOperations = ops,
                dispatchers = DefaultDispatcherProvider(),
            )
        }
    }
}
