/*
 * Holds one Gson-mapped WebP flag, false by default and writable only by deserialization or
 * disableWebp.
 */
package com.evleno.explore.infrastructure.config.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * This config is used to enable/disable WebP images.
 */
class WebpConfig {

    @SerializedName("webpEnabled")
    @Expose
    var isWebpEnabled: Boolean = false
        private set

    companion object {
        /**
         * Companion code may use the private setter; this only clears the flag.
         */
        fun disableWebp(config: WebpConfig) {
            config.isWebpEnabled = false
        }
    }

}
