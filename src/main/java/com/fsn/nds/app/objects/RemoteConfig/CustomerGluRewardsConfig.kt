package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so missing keys leave rewards disabled.
 */
data class CustomerGluRewardsConfig (
    // Master flag to enable/disable Customer Glu Rewards feature
    @SerializedName("enabled") val enabled: Boolean = false,
    // settings for the campaign type
    @SerializedName("campaign") val campaign: CampaignType = CampaignType()
)
