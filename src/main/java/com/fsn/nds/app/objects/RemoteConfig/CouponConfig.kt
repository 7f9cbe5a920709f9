/*
 * Reads the coupon settings stored under the remote config key "couponConfig" and answers feature
 * questions from them. Helper keeps one cached copy for the expiry checks. The login-CTA and
 * error-handling flags fetch again on every call, so they can reflect a newer config than the
 * cache.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.gson.annotations.SerializedName

data class CouponConfig(
    @SerializedName("showLoginCta") private var showLoginCta: Boolean? = false,
    @SerializedName("errorHandlingFix") private var errorHandlingFix: Boolean? = true,
    @SerializedName("expiry") val expiry: ExpiryDto.ComponentExpiry? = null
) {
    object Helper {

        private var instance: CouponConfig? = null

        /**
         * Fills the cache on first use through invalidate. If the fetch yields null, the cache
         * stays null and the next call fetches again.
         */
        fun getInstance(): CouponConfig? {
            if (instance == null) {
                invalidate()
            }

            return instance
        }

        fun showLoginCTA(): Boolean {
            return get()?.showLoginCta ?: false
        }

        fun handleErrorFix(): Boolean {
            return get()?.errorHandlingFix ?: true
        }

        /**
         * Replaces the cache with a fresh fetch, which is how the expiry getters pick up changed
         * remote values.
         */
        fun invalidate() {
            instance = get()
        }

        fun getOfferExpiry(): ExpiryDto.Expiry? {
            return getInstance()?.expiry?.offer
        }

        fun getCouponExpiry(): ExpiryDto.Expiry? {
            return getInstance()?.expiry?.coupon
        }

        /**
         * True only when both the whole expiry block and its offer entry report enabled. A missing
         * config, expiry or offer gives false.
         */
        fun isOfferExpiryEnabled(): Boolean {
            return getInstance()?.expiry?.isEnabled() == true && getOfferExpiry()?.isEnabled() == true
        }

        fun isCouponExpiryEnabled(): Boolean {
            return getInstance()?.expiry?.isEnabled() == true && getCouponExpiry()?.isEnabled() == true
        }
    }

    companion object {
        fun get(): CouponConfig? =
            RemoteConfigManager.fetchObject(
                CouponConfig::class.java,
                "couponConfig"
            ) as CouponConfig?
    }
}
