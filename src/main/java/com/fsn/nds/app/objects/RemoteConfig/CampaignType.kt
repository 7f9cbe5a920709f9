/*
 * Holds the order confirmation campaign Data, with a fixed default when the key is missing.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class CampaignType(
    @SerializedName("orderConfirmation")
    val orderConfirmation: Data = Data("", false)
)
