/*
 * Loads the product highlights settings from the remote config key "productHighlightConfig" and
 * caches them in the companion object, where invalidate refetches them.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.gson.annotations.SerializedName

data class ProductHighlightsConfig(
    @SerializedName("isEnabled")
    var isEnabled: Boolean? = false,
    @SerializedName("position")
    private val position: Int? = 0

) {
    // Falls back to 1 when no position is configured
    fun getPosition(): Int {
        return position ?: 1
    }

    companion object {
        private var instance: ProductHighlightsConfig? = null
        /**
         * The fetch runs only while instance is null, so if it leaves instance null, the next call
         * fetches again.
         */
        fun get(): ProductHighlightsConfig? {
            if (instance == null) {
                invalidate()
            }
            return instance
        }

        fun invalidate() {
            instance = RemoteConfigManager.fetchObject(
                ProductHighlightsConfig::class.java,
                "productHighlightConfig"
            )
        }

        fun isEnabled(): Boolean {
            // A missing config or a null flag both count as disabled.
            return get()?.isEnabled ?: false
        }
    }
}
