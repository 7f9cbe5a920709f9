/*
 * Holds three feature flags that Gson fills from JSON, each flag reading the key named by a
 * constant in the private RemoteConfigConstants object. Every constructor parameter has a default,
 * so the flags a source leaves out stay false, and DEFAULT is a shared instance built with all
 * three false.
 */
package com.evleno.ndn_sdk.config

import com.google.gson.annotations.SerializedName

data class NdnSdkRemoteConfig(

    @SerializedName(RemoteConfigConstants.product_widget_v3)
    val isProductWidgetV3Enable: Boolean? = false,

    @SerializedName(RemoteConfigConstants.v2_impression_fixes_sliding_widget_v2)
    val v2ImpressionFixEnableForSlidingWidgetV2: Boolean = false,

    @SerializedName(RemoteConfigConstants.v2_impression_fixes_carousel_widget_v2)
    val v2ImpressionFixEnableForCarouselWidgetV2: Boolean = false,
) {
    private object RemoteConfigConstants {
        const val product_widget_v3 = "productWidgetV3"
        const val v2_impression_fixes_sliding_widget_v2 = "v2ImpressionFixesSlidingWidgetV2"
        const val v2_impression_fixes_carousel_widget_v2 = "v2ImpressionFixesCarouselWidgetV2"
    }

    companion object {
        /**
         * DEFAULT is a var, so any caller can swap the shared instance, and every later reader
         * sees the replacement.
         */
        @JvmField
        var DEFAULT = NdnSdkRemoteConfig()
    }
}
