/*
 * Holds technical feature flags read from the "tech" remote-config object and caches them in a
 * companion-level instance. get() fetches lazily, invalidate() refetches, and each accessor falls
 * back to its field's default when no config exists.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.gson.annotations.SerializedName

data class TechTaskConfig (

    @SerializedName("screenLoadTimeMonitoring")
    val monitorScreenLoadTime : Boolean = false,

    @SerializedName("enableWebStorageCleaner")
    val enableWebStorageCleaner : Boolean = true,

    @SerializedName("disableWebViewCache")
    val disableWebViewCache :Boolean= false,

){
    companion object {
        private var instance : TechTaskConfig? = null
        fun get() : TechTaskConfig? {
            // A null fetch leaves instance null, so every later get() fetches again until one
            // succeeds.
            if(instance == null) {
                invalidate()
            }
            return instance
        }
        fun invalidate() {
            instance = RemoteConfigManager.fetchObject(TechTaskConfig::class.java, "tech")
        }

        fun disableWebViewCache() : Boolean {
            return get()?.disableWebViewCache ?: false
        }

        fun enableWebStorageCleaner() : Boolean {
            return get()?.enableWebStorageCleaner ?: true
        }

        fun monitorScreenLoadTime() : Boolean {
            return get()?.monitorScreenLoadTime ?: false
        }
    }
}
