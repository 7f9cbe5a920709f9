/*
 * Reads SSE settings from the remote config key "sseConfig" through RemoteConfigManager and caches
 * them in a private companion instance. getLatest() fetches every time without caching,
 * invalidate() replaces the cache with that result, and get() loads it while empty.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.gson.annotations.SerializedName

data class SSEConfig(
    @SerializedName("enabled") var isEnabled: Boolean? = false,
    @SerializedName("maxRetryCount") private var maxRetryCount: Int? = 0
) {
    companion object {
        private var instance: SSEConfig? = null

        private const val DEFAULT_MAX_RETRY_COUNT = 5

        fun get(): SSEConfig? {
            if (instance == null) invalidate()
            return instance
        }

        fun getLatest(): SSEConfig? {
            return RemoteConfigManager.fetchObject(
                SSEConfig::class.java,
                "sseConfig"
            )
        }

        fun getMaxRetryCount() = get()?.getMaxRetryCount() ?: 5

        fun invalidate() {
            instance = getLatest()
        }

        fun isEnabled() = get()?.isEnabled ?: false
    }

    /**
     * A null maxRetryCount yields DEFAULT_MAX_RETRY_COUNT (5), while a parsed 0 stays 0.
     */
    fun getMaxRetryCount(): Int = maxRetryCount ?: DEFAULT_MAX_RETRY_COUNT
}
