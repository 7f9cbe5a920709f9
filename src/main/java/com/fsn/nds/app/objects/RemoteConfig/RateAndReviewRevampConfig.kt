/*
 * Review revamp settings read from JSON. Every field is nullable and defaults to null, so a
 * missing key yields null, and callers must choose their own fallback.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class RateAndReviewRevampConfig(
        @SerializedName("enabled")
        val enabled: Boolean? = null,
        @SerializedName("webviewUrl")
    val webviewUrl: String? = null,
        @SerializedName("pdpNewUIEnabled")
    val pdpNewUIEnabled: Boolean? = null,
        @SerializedName("reviewListNewUIEnabled")
    val reviewListNewUIEnabled: Boolean? = null
)
