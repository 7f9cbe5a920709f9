/*
 * Holds feature flags parsed from the "eddConfig" remote config entry and answers per-screen
 * on/off checks. The companion caches one instance: get() fetches through invalidate() only while
 * the cache is null, so a missing result is retried on the next call, and new remote values show
 * only after invalidate() runs. Instance checks pair a screen flag with a master flag, and
 * companion wrappers turn a missing config into false.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.gson.annotations.SerializedName

/**
 * Most flags are nullable because JSON may carry null, and every check below treats null as false.
 */
data class EddConfig(
    @SerializedName("enabled") var isEnabled: Boolean? = false,
    @SerializedName("eddV2Enabled") var isEddV2Enabled: Boolean? = false,
    @SerializedName("pdp") var pdp: Boolean? = false,
    @SerializedName("cart") var cart: Boolean? = false,
    @SerializedName("checkout") var checkout: Boolean? = false,
    @SerializedName("isCollapsedEddOnCheckout") var isCollapsedEddOnCheckout: Boolean = false,
    @SerializedName("order_confirmation") var orderConfirmation: Boolean = false,
    @SerializedName("attribute_ups") var fetchFromUps: Boolean? = false,
    @SerializedName("checkoutEddWidgetAtLast") var checkoutWidgetAtLast: Boolean = false
) {

    fun fetchDefaultAddress(): Boolean {
        if (isEddV2Enabled != null) {
            // Elvis binds tighter than &&, so this reads (fetchFromUps or false) and eddV2Enabled;
            // e.g. attribute_ups true with eddV2Enabled false gives false.
            return fetchFromUps ?: false && isEddV2Enabled !!
        }
        return false
    }

    fun fetchDefaultAddressOld(): Boolean {
        if (isEnabled != null) {
            // Same rule, but gated by the older enabled flag instead of eddV2Enabled.
            return fetchFromUps ?: false && isEnabled !!
        }
        return false
    }

    fun isEnabledForCart(): Boolean {
        return if (isEddV2Enabled != null) {
            // Null cart counts as false; cart true gives true only when eddV2Enabled is also true.
            cart ?: false && isEddV2Enabled !!
        } else false
    }

    fun isEnabledForPdp(): Boolean {
        return if (isEddV2Enabled != null) {
            pdp ?: false && isEddV2Enabled !!
        } else false
    }

    companion object {
        /**
         * Shared cache, filled by invalidate() and left null when the fetch yields nothing.
         */
        private var config: EddConfig? = null

        // Loads the config from remote config on first access.
        fun get(): EddConfig? {
            if (config == null) {
                invalidate()
            }
            return config
        }

        fun invalidate() {
            config = RemoteConfigManager.fetchObject(EddConfig::class.java, "eddConfig") as EddConfig?
        }

        /**
         * Unlike cart and pdp, this flag is not gated by eddV2Enabled or enabled.
         */
        fun checkout(): Boolean {
            return get()?.checkout ?: false
        }
        fun checkoutWidgetAtLast(): Boolean {
            // Both parts must be true, and each get() call hits the cache once it is filled.
            return get()?.isEddV2Enabled ?: false && get()?.checkoutWidgetAtLast ?: false
        }

        fun fetchDefaultAddress(): Boolean {
            return get()?.fetchDefaultAddress() ?: false
        }

        fun fetchDefaultAddressOld(): Boolean {
            return get()?.fetchDefaultAddressOld() ?: false
        }

        fun isCollapsedEddOnCheckout(): Boolean {
            return get()?.isCollapsedEddOnCheckout ?: false
        }

        fun isEddV2Enabled(): Boolean {
            return get()?.isEddV2Enabled ?: false
        }

        fun isEnabledForCart(): Boolean {
            return get()?.isEnabledForCart() ?: false
        }

        fun isEnabledForPdp(): Boolean {
            return get()?.isEnabledForPdp() ?: false
        }

        fun isOrderConfirmation(): Boolean {
            return get()?.orderConfirmation ?: false
        }
    }
}
