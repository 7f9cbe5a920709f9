/*
 * Holds a wishlist call-to-action setup read from the remote config key "pdpAtwCtaConfig", with
 * colours and an image URL for the selected and unselected states. The companion caches one parsed
 * instance: get fetches it lazily and invalidate refetches it every time it is called.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.gson.annotations.SerializedName

data class PdpWishlistConfig(
    @SerializedName("enabled")
    private val enabled: Boolean? = false,
    @SerializedName("enableCustomisation")
    private val enableCustomisation: Boolean? = false,
    @SerializedName("selectedBoxBackgroundColor")
    var selectedBackgroundColor: String? = null,
    @SerializedName("unselectedBoxBackgroundColor")
    var unSelectedBackgroundColor: String? = null,
    @SerializedName("selectedBoxBorderColor")
    var selectedBorderColor: String? = null,
    @SerializedName("unselectedBoxBorderColor")
    var unSelectedBorderColor: String? = null,
    @SerializedName("selectedTextColor")
    var selectedTextColor: String? = null,
    @SerializedName("unselectedTextColor")
    var unSelectedTextColor: String? = null,
    @SerializedName("imageURL")
    var image: String? = null
) {
    companion object {
        private var config: PdpWishlistConfig? = null

        /**
         * While the cached value stays null, every call retries the fetch.
         */
        fun get(): PdpWishlistConfig? {
            if (config == null) {
                invalidate()
            }
            return config
        }

        fun invalidate() {
            config =
                RemoteConfigManager.fetchObject(PdpWishlistConfig::class.java, "pdpAtwCtaConfig")
        }

        /**
         * Customisation depends on the main flag, so enabled=false with enableCustomisation=true
         * returns false.
         */
        fun isCustomisationEnabled(): Boolean =
            isEnabled() && get()?.enableCustomisation == true

        /**
         * A missing config or a null flag both count as disabled.
         */
        fun isEnabled() =
            get()?.enabled == true
    }
}
