/*
 * Maps one BestPriceTagInfo per tier from the "bestPriceUiConfig" remote key. A companion cache
 * loads it lazily, and invalidate replaces it with a fresh fetch.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.gson.annotations.SerializedName

data class BestPriceUIConfig(
    @SerializedName("ioc") var ioc: BestPriceTagInfo? = null,
    @SerializedName("member") var member: BestPriceTagInfo? = null,
    @SerializedName("gold") var gold: BestPriceTagInfo? = null,
    @SerializedName("platinum") var platinum: BestPriceTagInfo? = null
) {

    companion object {
        private var instance: BestPriceUIConfig? = null

        fun get(): BestPriceUIConfig? {
            // Fetches on first access only. If the fetch returns null, every later call fetches
            // again.
            if (instance == null) invalidate()
            return instance
        }

        fun getLatest(): BestPriceUIConfig? {
            return RemoteConfigManager.fetchObject(BestPriceUIConfig::class.java, "bestPriceUiConfig")
        }

        fun invalidate() {
            instance = getLatest()
        }
    }
}
