package com.evleno.explore.infrastructure.config.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * This config is used to enable/disable the "Nap" feature
 */
class NapConfig: Serializable {
    /**
     * An empty companion gives NapConfig.Companion as a target for extension functions.
     */
    companion object {}


    @SerializedName("isNapEnabled")
    @Expose
    var isNapEnabled: Boolean = true
        private set

    /**
     * this reset nap Enabled.
     */
    fun resetNapEnabled() {
        // Restores the initializer value true.
        isNapEnabled = true
    }
}
