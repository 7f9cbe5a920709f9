/*
 * Caches an AnalyticsConfig fetched from RemoteConfigManager under "analyticsConfig"; invalidate
 * refetches it, and mixpanel() yields true when no config or flag exists.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.gson.annotations.SerializedName

data class AnalyticsConfig(
        @SerializedName("mixpanel")
        var mixpanel: Boolean? = true
) {
    companion object {
        private var instance: AnalyticsConfig? = null

        fun get(): AnalyticsConfig? {
            // If the fetch gives null, the cache stays empty, so the next call fetches again.
            if (instance == null) {
                invalidate()
            }
            return instance
        }
        fun invalidate() {
            instance = RemoteConfigManager.fetchObject(AnalyticsConfig::class.java, "analyticsConfig") as AnalyticsConfig?
        }

        fun mixpanel(): Boolean {
            return get()?.mixpanel ?: true
        }
    }
}
