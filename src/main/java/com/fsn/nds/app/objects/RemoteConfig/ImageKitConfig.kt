/*
 * Loads the cached remote config under key imageKitConfig into a shared instance on first get()
 * and exposes its image format and whether it applies.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.gson.annotations.SerializedName

data class ImageKitConfig(
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("image_kit_format") val imageFormat: String? = null
){
    companion object {
        /**
         * Public and mutable; setting it to null makes the next get() reload.
         */
        var instance: ImageKitConfig? = null

        private fun init() {
            instance = RemoteConfigManager.getCachedConfig(ImageKitConfig::class.java, "imageKitConfig") as ImageKitConfig?
        }

        fun get(): ImageKitConfig? {
            if (instance == null) init()
            return instance
        }

        fun format(): String {
            // Empty string when the config or its format is absent.
            return get()?.imageFormat ?: ""
        }

        // Enabled only when the flag is set and a non-blank format is configured
        fun isEnabled(): Boolean {
            return get()?.enabled ?: false && !get()?.imageFormat.isNullOrBlank()
        }
    }
}
