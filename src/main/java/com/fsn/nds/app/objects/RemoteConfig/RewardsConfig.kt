/*
 * Exposes reward-feature flags parsed by Gson through a companion cache taken from the
 * rewardsConfig of CartConfig.getConfig(). get() reloads only while the cache is null, so newer
 * cart config is seen only after invalidate(); a null flag counts as false.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class RewardsConfig(
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("showApplyRewardCta") val showApplyRewardCta: Boolean? = null,
    @SerializedName("showRewardSummary") val showRewardSummary: Boolean? = null,
    @SerializedName("showRewardDiscountDetail") val showRewardDiscountDetail: Boolean? = null
) {
    companion object {
        var instance: RewardsConfig? = null

        fun get(): RewardsConfig? {
            // A null CartConfig leaves instance null, so each later call tries again.
            if (instance == null) invalidate()
            return instance
        }

        fun invalidate() {
            val cartConfig = CartConfig.getConfig()
            instance = cartConfig?.rewardsConfig
        }

        fun isEnabled() = get()?.enabled ?: false

        fun showApplyRewardCta(): Boolean {
            // Reads as isEnabled() && (flag ?: false), so enabled=true with a null flag gives
            // false.
            return RewardsConfig.isEnabled() && get()?.showApplyRewardCta ?: false
        }

        fun showRewardSummary(): Boolean {
            return RewardsConfig.isEnabled() && get()?.showRewardSummary ?: false
        }

        fun showRewardDiscountDetail(): Boolean {
            return RewardsConfig.isEnabled() && get()?.showRewardDiscountDetail ?: false
        }
    }
}
