/*
 * Holds coupon gamification settings that Gson parses from one remote config JSON object, with
 * each property bound to the key named in its annotation. The companion keeps a single cached
 * instance that every caller shares. get() fills that cache through invalidate() on first use, and
 * invalidate() replaces it with a fresh fetch from RemoteConfigManager. The nested types describe
 * per-key coupon text, PDP and cart toggles, and asset strings.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor. When Gson builds the object
 * through it, keys missing from the JSON keep their defaults; for example, headerText stays
 * "Welcome Reward".
 */
data class CouponGamificationConfig(
    @SerializedName("isCouponGamificationEnable")
    var isCouponGamificationEnable: Boolean = false,
    @SerializedName("couponMapping")
    var couponMapping: HashMap<Int, CouponDetail>? = null,
    @SerializedName("isCouponGamificationWidgetEnable")
    var isCouponGamificationWidgetEnable: Boolean = false,
    @SerializedName("isCouponGamificationV2WidgetEnable")
    var isCouponGamificationV2WidgetEnable: Boolean = false,
    @SerializedName("pdpMapping")
    var pdpMapping: PDPMapping? = null,
    @SerializedName("cartMapping")
    var cartMapping: CartMapping? = null,
    @SerializedName("upsThresholdSecond")
    var upsThresholdSecond: Int? = 0,
    @SerializedName("upsThresholdTime")
    var upsThresholdTime: Int? = 0,
    @SerializedName("headerText")
    var headerText: String? = "Welcome Reward",
    @SerializedName("fallbackMessage")
    var fallbackMessage: String? = "Your coupon will be available in 24 hours",
    @SerializedName("assetConfig")
    var assetConfig: AssetConfig? = null,
    /** The DN inventory shown as a coupon popup on the order confirmation page; none when null. */
    @SerializedName("couponPopup")
    var couponPopup: String? = null,
) {
    companion object {
        /**
         * If the fetch yields null, this stays null and the next get() fetches again.
         */
        private var config: CouponGamificationConfig? = null

        // Lazily loads the cached config on first access
        fun get(): CouponGamificationConfig? {
            // Calling invalidate() before the return lets the very first call hand back fetched
            // data instead of null.
            if (config == null) invalidate()
            return config
        }

        // Reloads the cached config from the "couponGamificationConfig" remote config key
        fun invalidate() {
            config = RemoteConfigManager.fetchObject(
                CouponGamificationConfig::class.java,
                "couponGamificationConfig"
            )
        }

        /**
         * Returns null when either the config or its mapping is absent. Keys are Ints, so a JSON
         * key "3" is read as map key 3.
         */
        fun getCouponMapping() = CouponGamificationConfig.get()?.couponMapping

        /**
         * The Elvis fallback gives callers a plain Boolean, which is false when no config was
         * fetched.
         */
        fun isCouponGamificationEnable() = CouponGamificationConfig.get()?.isCouponGamificationEnable ?: false

    }

    /**
     * Two properties have no default, so this type, unlike the outer class, has no no-arg
     * constructor.
     */
    data class CouponDetail(
        @SerializedName("couponName")
        var couponName: String? = null,

        @SerializedName("couponDescription")
        var couponDescription: String? = null,

        @SerializedName("offerBubbleText")
        var offerBubbleText: String?,


        @SerializedName("lockedCouponText")
        var lockedCouponText: String?
    )

    data class PDPMapping(
        @SerializedName("isEnabled")
        var isEnabled: Boolean? = false,
        @SerializedName("position")
        var position: Int? = null,
    )

    data class CartMapping(
        @SerializedName("isEnabled")
        var isEnabled: Boolean? = false,
    )

    data class AssetConfig(
        @SerializedName("backgroundColors")
        var backgroundColors: List<String>?= null,

        @SerializedName("availableCoupon")
        var availableCoupon: String?= null,

        @SerializedName("expiredCoupon")
        var expiredCoupon: String?= null,

        @SerializedName("unavailableCoupon")
        var unavailableCoupon: String?= null,

        @SerializedName("firstIndicator")
        var firstIndicator: String?= null,

        @SerializedName("secondIndicator")
        var secondIndicator: String?= null,

        @SerializedName("thirdIndicator")
        var thirdIndicator: String?= null,

        @SerializedName("availableCouponLottie")
        var availableCouponLottie: String?= null,
    )
}
