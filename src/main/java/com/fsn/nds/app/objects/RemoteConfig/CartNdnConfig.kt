/*
 * Cart NDN settings taken from the dnConfig part of CartConfig and cached lazily in the companion.
 * The JSON key refreshCount fills fetchThreshold.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class CartNdnConfig(
    @SerializedName("enabled") val enabled: Boolean? = false,
    @SerializedName("pageType") val pageType: String? = null,
    @SerializedName("position_map") val positions: Map<String, List<String>>? = null,
    @SerializedName("refreshCount") val fetchThreshold: Int? = null
) {
    fun isEmpty(): Boolean {
        // A null map and an empty map both count as empty.
        return positions?.isEmpty() ?: true
    }

    fun isEnabled(): Boolean {
        return enabled ?: false
    }

    companion object {
        private var instance: CartNdnConfig? = null

        fun get(): CartNdnConfig? {
            if (instance == null) invalidate()
            return instance
        }

        fun invalidate() {
            // A null CartConfig leaves instance null, so the next get tries again.
            instance = CartConfig.getConfig()?.run {
                dnConfig
            }
        }

        fun isEnabled(): Boolean {
            return get()?.run {
                enabled
            } ?: false
        }
    }
}
