/*
 * Caches the remote config object stored under key fomoTimerConfig: a master enabled flag plus
 * optional timer settings for the cart, plp and pdp keys; get() loads it on first use and
 * invalidate() refetches.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.gson.annotations.SerializedName

data class FomoTimerConfig (@SerializedName("enabled") val enabled: Boolean = false,
                            @SerializedName("cart") val cartTimerConfig: TimerConfigData?,
                            @SerializedName("plp") val plpTimer: TimerConfigData?,
                            @SerializedName("pdp") val pdpTimer:TimerConfigData?){
    companion object {
        private var config: FomoTimerConfig? = null

        fun get(): FomoTimerConfig? {
            // A null fetch result leaves config null, so every later get() fetches again.
            if(config == null) invalidate()
            return config
        }

        fun invalidate() {
            config = RemoteConfigManager.fetchObject(
                FomoTimerConfig::class.java,
                "fomoTimerConfig"
            ) as FomoTimerConfig?
        }
    }
}
