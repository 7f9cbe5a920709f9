/*
 * Holds the push opt-in remote config, a global switch plus per-screen settings read by Gson from
 * the "pushOptInConfig" key. The companion caches one fetched instance, loading it lazily in get()
 * and refetching it in invalidate(). The per-screen checks read that cache, so they return false
 * until get() or invalidate() has run.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.gson.annotations.SerializedName

/**
 * Manages remote config for push opt-in prompts.
 */
data class PushOptInConfig(
    @SerializedName("enabled") var isEnabled: Boolean? = false,
    @SerializedName("orderConfirmation") var orderConfirmation: ScreenConfig? = null,
    @SerializedName("home") var home: ScreenConfig? = null,
    @SerializedName("pdpPlpWishlist") var pdpPlpWishlist: ScreenConfig? = null
) {
    companion object {
        private var config: PushOptInConfig? = null

        fun get(): PushOptInConfig? {
            if (config == null) {
                invalidate()
            }
            return config
        }

        fun invalidate() {
            // This overwrites the cache even when the fetch yields null, and a null cache makes
            // the next get() fetch again.
            config = RemoteConfigManager.fetchObject(PushOptInConfig::class.java, "pushOptInConfig") as PushOptInConfig?
        }
    }

    // The checks below read the cached remote config, not this instance.
    fun isEnabledForHome(): Boolean {
        // Elvis binds tighter than &&, so this reads as (global ?: false) && (screen ?: false).
        // For example, enabled=true with no "home" object gives false.
        return config?.isEnabled ?: false && (config?.home?.enabled ?: false)
    }

    fun isEnabledForOrderConfirmation(): Boolean {
        return config?.isEnabled ?: false && (config?.orderConfirmation?.enabled ?: false)
    }

    fun isEnabledForPdpWishlist(): Boolean {
        return config?.isEnabled ?: false && (config?.pdpPlpWishlist?.enabled ?: false)
    }
}
