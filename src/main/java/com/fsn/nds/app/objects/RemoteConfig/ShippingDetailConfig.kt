/*
 * Supplies shipping-policy text lines: get() reads the ShippingDetailConfig cached by
 * RemoteConfigManager under "shippingDetails", and getShippingDetails() returns the built-in
 * fallback when that config or its list is null or empty.
 */
package com.fsn.nds.app.objects.RemoteConfig

import androidx.annotation.Keep
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.gson.annotations.SerializedName

@Keep
class ShippingDetailConfig {
    @SerializedName("shippingDetails") var shippingDetailList: List<String>? = null

    fun getShippingDetailConfig(): List<String>? = shippingDetailList

    companion object {

        /**
         * The lines carry #shippingLimit and #shippingCharges placeholders, which nothing here
         * replaces.
         */
        private val fallback = listOf(
            "Free shipping for all order above #shippingLimit",
            "For orders below #shippingLimit, shipping charge of #shippingCharges is levied"
        )

        fun get(): ShippingDetailConfig? =
            RemoteConfigManager.getCachedConfig(ShippingDetailConfig::class.java, "shippingDetails") as ShippingDetailConfig?

        fun getFallback(): List<String> = fallback

        fun getShippingDetails() = get()?.shippingDetailList?.takeIf { it.isNotEmpty() } ?: getFallback()

    }


}
