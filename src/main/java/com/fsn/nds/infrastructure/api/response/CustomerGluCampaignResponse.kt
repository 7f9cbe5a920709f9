/*
 * Gson model of a campaign listing: a list of campaigns, a default URL and the JSON "success" flag
 * held in status, with each campaign nesting one banner. Every constructor parameter has a
 * default, so Kotlin emits a no-argument constructor that Gson uses, and keys absent from the JSON
 * keep these defaults instead of null.
 */
package com.fsn.nds.infrastructure.api.response

import com.google.gson.annotations.SerializedName

data class CustomerGluCampaignResponse(
    @SerializedName("campaigns")
    val campaigns: List<Campaign> = arrayListOf(),
    @SerializedName("defaultUrl")
    val defaultUrl: String = "",
    @SerializedName("success")
    val status: Boolean = false
) : ResponsePayload<CustomerGluCampaignResponse> {

    /**
     * Returns the response itself, so callers going through ResponsePayload still see status and
     * defaultUrl, not just the campaign list.
     */
    override fun getData(): CustomerGluCampaignResponse = this

    /**
     * A campaign whose JSON has no banner key gets an empty Banner() rather than null.
     */
    data class Campaign(
        @SerializedName("campaignId")
        val campaignId: String = "",
        @SerializedName("status")
        val status: String = "",
        @SerializedName("type")
        val type: String = "",
        @SerializedName("url")
        val url: String = "",
        @SerializedName("banner")
        val banner: Banner = Banner()
    )

    /**
     * aspectRatio falls back to 4.0 when missing, and all other banner fields fall back to empty
     * strings.
     */
    data class Banner(
        @SerializedName("title")
        val title: String = "",
        @SerializedName("body")
        val body: String = "",
        @SerializedName("imageUrl")
        val imageUrl: String = "",
        @SerializedName("aspectRatio")
        val aspectRatio: Double = 4.0,
        @SerializedName("campaignName")
        val campaignName: String = "",
        @SerializedName("key")
        val key: String = ""
    )

}
